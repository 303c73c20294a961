/*
 * Shows the subcategories matching a product filter and lets the user go back or reset.
 * installDependencies binds the category and filter responses from the arguments into the
 * Toothpick scope. The presenter drives the screen through showItemCount, showCategories and
 * resetFilter, and a single lazily built adapter feeds the list. ViewBindingFactory builds the
 * binding and fails if any required view is absent from the layout.
 */
package ru.quasalor.market.ui.catalog.filter.subcategory

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import javax.inject.Inject

import moxy.presenter.InjectPresenter

import ru.quasalor.market.R
import ru.quasalor.market.entity.CategoryListResponse
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.filter.subcategory.SubcategoryFilterPresenter

import toothpick.Scope
import toothpick.config.Module

import unnamed.BaseFragment
import unnamed.CategoryAdapter
import unnamed.SubcategoryAdapter
import unnamed.DividerDecoration
import unnamed.DividerDrawable
import unnamed.FilterClickListener
import unnamed.FragmentCatalogSubcategoryFilterBinding
import unnamed.PositiveChecker
import unnamed.SubcategoryFilterView
import unnamed.SubcategoryScrollListener
import unnamed.SubcategorySelectedHandler
import unnamed.viewBinding

class SubcategoryFilterFragment : BaseFragment(R.layout.fragment_catalog_subcategory_filter), SubcategoryFilterView {

    @InjectPresenter
    lateinit var presenter: SubcategoryFilterPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    val binding by viewBinding(ViewBindingFactory)

    /**
     * This is created once on first access and reattached to each new RecyclerView in
     * onViewCreated, so items set earlier stay until showCategories replaces them.
     */
    private val adapter by lazy {
        SubcategoryAdapter(CategoryAdapter(SubcategorySelectedHandler(this)))
    }

    /**
     * getQuantityString gets count twice: the first picks the plural form, the second fills it in,
     * so count 3 yields the form for three with "3" inserted.
     */
    override fun showItemCount(count: Int) {
        binding.textSubtitle.text = resourceManager.getFormattedMessage(
            "filter_subcategoriesWithFilter_title",
            resources.getQuantityString(R.plurals.count_items, count, count)
        )

        // The reset label is reloaded on every call, though it does not depend on count.
        binding.clearFilter.text = resourceManager.getMessage("filter_subcategoriesWithFilter_btnResetResult_title")
    }

    override fun showCategories(items: List<Category>) {
        adapter.setItems(items)
        binding.recyclerView.requestLayout()
    }

    /**
     * A missing or wrongly typed category_response fails here with an IllegalStateException naming
     * this class.
     */
    override fun installDependencies(scope: Scope) {
        scope.installModules(object : Module() {
            init {
                bind(CategoryListResponse::class.java).toInstance(
                        arguments?.getSerializable("category_response") as? CategoryListResponse
                                ?: throw IllegalStateException("${SubcategoryFilterFragment::class.java.name} - Filter is empty")
                )
                // This is a plain cast to a non-null type, so a missing filter argument throws a
                // cast-related exception instead of the message above.
                bind(ProductFilterResponse::class.java).toInstance(
                        arguments?.getSerializable("filter") as ProductFilterResponse
                )
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached again for every new view, since each view creation brings fresh
        // widgets.
        binding.recyclerView.addOnScrollListener(SubcategoryScrollListener(this))
        binding.buttonBack.setOnClickListener(FilterClickListener(0, this))
        binding.clearFilter.setOnClickListener(FilterClickListener(1, this))

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // The qualified receiver is required: inside with, a bare adapter would resolve to the
            // RecyclerView's own property and assign it to itself.
            adapter = this@SubcategoryFilterFragment.adapter
            addItemDecoration(DividerDecoration(PositiveChecker, DividerDrawable(context)))
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view: detached here, it no longer keeps the old list reachable.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Reset does not clear anything here; it leaves the screen through the presenter's router.
     */
    override fun resetFilter() {
        presenter.router.exit()
    }

    /**
     * Looks up each required view in a fixed order and nests each check, so construction stops at
     * the first missing view.
     */
    object ViewBindingFactory : (View) -> FragmentCatalogSubcategoryFilterBinding {
        override fun invoke(view: View): FragmentCatalogSubcategoryFilterBinding {
            // Holds the id being looked up, so the first missing view can be reported
            var id = R.id.button_back
            val buttonBack = view.findViewById<AppCompatImageView>(R.id.button_back)
            if (buttonBack != null) {
                id = R.id.clear_filter
                val clearFilter = view.findViewById<AppCompatTextView>(R.id.clear_filter)
                if (clearFilter != null) {
                    id = R.id.recycler_view
                    val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
                    if (recyclerView != null) {
                        id = R.id.text_subtitle
                        val textSubtitle = view.findViewById<AppCompatTextView>(R.id.text_subtitle)
                        if (textSubtitle != null) {
                            id = R.id.text_title
                            val textTitle = view.findViewById<AppCompatTextView>(R.id.text_title)
                            if (textTitle != null) {
                                id = R.id.toolbar
                                val toolbar = view.findViewById<AppBarLayout>(R.id.toolbar)
                                if (toolbar != null) {
                                    // The root view must itself be a CoordinatorLayout, otherwise
                                    // this cast throws ClassCastException.
                                    return FragmentCatalogSubcategoryFilterBinding(
                                        view as CoordinatorLayout,
                                        buttonBack,
                                        clearFilter,
                                        recyclerView,
                                        textSubtitle,
                                        textTitle,
                                        toolbar
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // For example, if button_back is found but clear_filter is not, id is
            // R.id.clear_filter, and its full resource name goes into the message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    companion object
}
