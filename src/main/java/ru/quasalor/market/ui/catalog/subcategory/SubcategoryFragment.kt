/*
 * Shows the child categories of one Category as a vertical list with dividers. The Category comes
 * from the arguments under "category", and configureScope binds it into the Toothpick scope. The
 * Moxy presenter drives the screen through showCategory, showCategories, showProgress and
 * showMessage. onViewCreated reveals the filters bar, sets the button text, attaches the scroll
 * and click listeners and sets up the recycler with the lazily built adapter. The back press
 * leaves through the presenter's router.
 */
package ru.quasalor.market.ui.catalog.subcategory

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import moxy.presenter.InjectPresenter

import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.subcategory.SubcategoryPresenter

import toothpick.Scope
import toothpick.config.Module

import unnamed.CategoryAdapter
import unnamed.CategoryClickHandler
import unnamed.ButtonClickListener
import unnamed.DividerDecoration
import unnamed.DividerDrawable
import unnamed.PositiveIntPredicate
import unnamed.SubcategoryAdapter
import unnamed.SubcategoryScrollListener
import unnamed.SubcategoryView
import unnamed.BaseFragment
import unnamed.hide
import unnamed.show
import unnamed.showSnackbar
import unnamed.viewBinding

class SubcategoryFragment : BaseFragment(R.layout.fragment_catalog_subcategory),
    SubcategoryView {

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: SubcategoryPresenter

    val binding by viewBinding(ViewBindingFactory.instance)

    /**
     * The adapter is built on the first .value read, either in onViewCreated or in showCategories,
     * whichever comes first. Category clicks go to a handler that wraps this fragment.
     */
    private val adapterLazy = lazy {
        SubcategoryAdapter(
            categoryAdapter = CategoryAdapter(
                clickListener = CategoryClickHandler(this)
            )
        )
    }

    override fun showMessage(message: String) {
        showSnackbar(message)
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) binding.viewProgress.show()
        else binding.viewProgress.hide()
    }

    /**
     * The adapter's items are replaced first, and the list becomes visible only after that.
     */
    override fun showCategories(items: List<Category>) {
        adapterLazy.value.setItems(
            items
        )
        binding.recyclerView.show()
    }

    override fun configureScope(scope: Scope) {
        scope.installModules(
            object : Module() {
                init {
                    // A null arguments bundle or a missing "category" entry makes error throw an
                    // IllegalStateException that names this class.
                    bind(Category::class.java).toInstance(
                        arguments?.getSerializable("category") as? Category
                            ?: error("${SubcategoryFragment::class.java.simpleName} - Category not found")
                    )
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.filtersLayout.show()
        binding.buttonFilterByParameters.text =
            resourceManager.getMessage("catalog_subcategories_btnFilter_title")
        binding.recyclerView.addOnScrollListener(SubcategoryScrollListener(this))
        // The three buttons share ButtonClickListener and differ only by the integer: 0 for back,
        // 1 for filter and 2 for filter by parameters.
        binding.buttonBack.setOnClickListener(ButtonClickListener(0, this))
        binding.buttonFilter.setOnClickListener(ButtonClickListener(1, this))
        binding.buttonFilterByParameters.setOnClickListener(
            ButtonClickListener(
                2,
                this
            )
        )
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterLazy.value
            addItemDecoration(DividerDecoration(PositiveIntPredicate, DividerDrawable(context)))
        }
    }

    override fun showCategory(category: Category) {
        // textTitle changes only when the category has a parent with a non-null title; otherwise
        // it keeps its current text.
        category.parent?.title?.let { binding.textTitle.text = it }
        binding.textSubtitle.text = category.title
    }

    override fun releasePresenter() {
        presenter.router.exit()
    }

    /**
     * Back and releasePresenter share one path, router.exit().
     */
    override fun onBackPressed() = releasePresenter()

}
