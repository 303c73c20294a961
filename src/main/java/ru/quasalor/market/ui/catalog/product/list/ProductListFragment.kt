/*
 * Shows a paged two-column grid of products for one category, with back, search, sorting and
 * filter buttons. Before anything else, the fragment builds its dependency scope from its
 * arguments: the category, plus an optional filter. The Moxy presenter is then resolved from that
 * scope. Once the activity exists, the render view gets a lazily built paging adapter, whose
 * handlers call back into the fragment. From then on the presenter drives the screen through
 * renderPagination, showCategory, setFilterPresented and showMessage. An OK activity result with
 * request code 1324 replaces the presenter's filters and restarts the list.
 */
package ru.quasalor.market.ui.catalog.product.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.di.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.catalog.product.list.ProductListPresenter

import toothpick.Scope
import toothpick.config.Module

import unnamed.BaseFragment
import unnamed.FragmentProductListBinding
import unnamed.PagingAdapter
import unnamed.PaginatorRetryAction
import unnamed.ProductFavoriteHandler
import unnamed.ProductFilterHolder
import unnamed.ProductIdSameCheck
import unnamed.ProductListAdapter
import unnamed.ProductListClickListener
import unnamed.ProductListRecyclerListener
import unnamed.ProductListView
import unnamed.ProductSelectedHandler
import unnamed.ProductAddToCartAction
import unnamed.ProductUpdateQuantityHandler
import unnamed.setupButton
import unnamed.showSnackMessage
import unnamed.viewBinding

class ProductListFragment : BaseFragment(R.layout.fragment_product_list), ProductListView {

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: ProductListPresenter

    override fun installModules(scope: Scope) {
        scope.installModules(object : Module() {
            init {
                // If the "category" argument is missing or is not a Category, this throws
                // IllegalStateException, so the scope can never be built without one.
                bind(Category::class.java).toInstance(
                    arguments?.getSerializable("category") as? Category
                        ?: throw IllegalStateException("${ProductListFragment::class.java.simpleName} - Category not found")
                )

                // The holder is bound under the name of the di ProductFilterResponse class. When
                // no "filter" argument was passed, an empty holder is bound instead, so this
                // binding is always present.
                bind(ProductFilterHolder::class.java)
                    .withName(ProductFilterResponse::class.java)
                    .toInstance(
                        (arguments?.getSerializable("filter") as ru.quasalor.market.entity.ProductFilterResponse?)?.let {
                            ProductFilterHolder(it)
                        } ?: ProductFilterHolder.empty<ru.quasalor.market.entity.ProductFilterResponse>()
                    )
            }
        })
    }

    val binding by viewBinding(FragmentProductListBinding::bind)

    @ProvidePresenter
    fun providePresenter(): ProductListPresenter {
        // The presenter comes from the scope, so it sees the category and filter bindings
        // installed above.
        return scope.getInstance(ProductListPresenter::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(binding.paginalRenderView) {
            // The lambda restarts the list through the presenter. Reading lazyAdapter.value
            // creates the adapter here, and the span lookup below reads items from that same
            // instance.
            setup(
                { presenter.resetList() },
                lazyAdapter.value,
                GridLayoutManager(requireContext(), 2).apply {
                    // products take one column, any other item spans the whole row
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // For example, a non-product item at position 0 gets span 2 and fills a
                        // row alone, while products at positions 1 and 2 get span 1 each and share
                        // the next row.
                        override fun getSpanSize(pos: Int) = if (lazyAdapter.value.items[pos] is ProductShort) 1 else 2
                    }
                }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request 1324 is handled here; every other result goes to the
        // superclass.
        if (requestCode == 1324 && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("filter") as ru.quasalor.market.entity.ProductFilterResponse?)?.also { filter ->
                with(presenter) {
                    // When a list is null, the presenter keeps its current value. A non-null
                    // filter list replaces the presenter's contents in place rather than swapping
                    // the list object.
                    filter.filters?.also {
                        filters.clear()
                        filters.addAll(it)
                    }
                    filter.unavailableFilters?.also { unavailableFilters = it }
                    // Reloading from the first page makes the new filters take effect.
                    resetList()
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            buttonFilter.setupButton()

            buttonSorting.text = resourceManager.getMessage("sort_sortList_title_asc")
            buttonFilterByParameters.text = resourceManager.getMessage("catalog_subcategories_btnFilter_title")

            // Each button gets its own listener instance, told apart by a distinct integer code,
            // and all of them hold this fragment.
            buttonBack.setOnClickListener(ProductListClickListener(0, this@ProductListFragment))
            buttonSearch.setOnClickListener(ProductListClickListener(1, this@ProductListFragment))
            buttonSorting.setOnClickListener(ProductListClickListener(2, this@ProductListFragment))
            buttonFilter.setOnClickListener(ProductListClickListener(3, this@ProductListFragment))

            paginalRenderView.recyclerView.addOnScrollListener(ProductListRecyclerListener(this@ProductListFragment))
        }
    }

    override fun setFilterPresented(isPresented: Boolean) {
        binding.buttonFilter.setImageResource(if (isPresented) R.drawable.ic_filter_active else R.drawable.ic_filter)
    }

    override fun showCategory(category: Category) {
        with(binding) {
            // When the category has no parent, the title is set to null and shows nothing.
            textTitle.text = category.parent?.title
            textSubtitle.text = category.title
        }
    }

    override fun goBack() {
        // Both the back button path and the system back press end here, leaving through the
        // presenter's router.
        presenter.router.exit()
    }

    override fun onBackPressed() = goBack()

    /**
     * Building the adapter lazily lets every handler hold this fragment and read the injected
     * resourceManager at first use. The adapter is then kept for the rest of the fragment's life.
     */
    private val lazyAdapter: Lazy<PagingAdapter> = lazy {
        PagingAdapter(
            PaginatorRetryAction(this),
            ProductIdSameCheck,
            ProductListAdapter(
                resourceManager,
                ProductSelectedHandler(this),
                ProductFavoriteHandler(this),
                ProductUpdateQuantityHandler(this),
                ProductAddToCartAction(this)
            )
        )
    }

    /**
     * Every paging state, including loading, error and data, goes to the render view as-is.
     */
    override fun renderPagination(state: Paginator.State) {
        binding.paginalRenderView.render(state)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    companion object
}
