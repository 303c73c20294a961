/*
 * Shows the products of one promotion as a paged two-column grid. The Promotion arrives in the
 * fragment arguments under PROMO, and configureScope binds it into the Toothpick scope as a
 * Promotion instance. The Moxy presenter pushes updates through showPromotion, showPaginatorState
 * and showMessage, and the fragment draws them into the view binding. Pull-to-refresh clears the
 * presenter's items, page key and loaded flag before it sends Refresh to the paginator. The back
 * press and releasePresenter both leave the screen through the presenter's router.
 */
package ru.quasalor.market.ui.catalog.promotion.list.products

import unnamed.differ
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import javax.inject.Inject

import moxy.presenter.InjectPresenter

import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.catalog.promotion.list.products.PromoProductListPresenter

import toothpick.Scope
import toothpick.config.Module

import unnamed.FilterClickListener
import unnamed.PageCallback
import unnamed.PagingAdapter
import unnamed.ScrollListener
import unnamed.ProductClickListener
import unnamed.ProductIdEquality
import unnamed.ProductListAdapter
import unnamed.PromoFavoriteLambda
import unnamed.PromoProductListView
import unnamed.TextFieldLambda
import unnamed.UpdateQuantityLambda
import unnamed.BaseFragment
import unnamed.showSnackbar
import unnamed.viewBinding
import unnamed.nextPageKey
import unnamed.isAllLoaded

class PromoProductListFragment : BaseFragment(R.layout.fragment_product_in_promo_list), PromoProductListView {

    companion object {
        /**
         * Argument key for the Serializable Promotion; if it is absent, configureScope throws.
         */
        const val PROMO = "promotion"
    }

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: PromoProductListPresenter

    private val binding by viewBinding(ViewBindingFactory.instance)

    /**
     * Nothing is built until the first .value read in onActivityCreated; reading the lateinit
     * resourceManager before injection would throw.
     */
    private val adapterLazy = lazy {
        PagingAdapter(
            pageCallback = PageCallback(this@PromoProductListFragment),
            diffCallback = ProductIdEquality,
            delegates = arrayOf(
                ProductListAdapter(
                    resourceManager = resourceManager,
                    productClickListener = ProductClickListener(this@PromoProductListFragment),
                    favoriteClickListener = PromoFavoriteLambda(this@PromoProductListFragment),
                    quantityChangeListener = UpdateQuantityLambda(this@PromoProductListFragment),
                    quantityTextChangedListener = TextFieldLambda(this@PromoProductListFragment),
                ),
            )
        )
    }

    override fun showMessage(message: String) {
        showSnackbar(message)
    }

    override fun showPromotion(promotion: Promotion) {
        binding.textSubtitle.text = promotion.title
    }

    override fun showPaginatorState(state: Paginator.State) {
        binding.renderView.render(state)
    }

    override fun configureScope(scope: Scope) {
        scope.installModules(
            object : Module() {
                init {
                    // If arguments are null or PROMO holds no Promotion, error throws an
                    // IllegalStateException that names this class.
                    bind(Promotion::class.java).toInstance(
                        arguments?.getSerializable(PROMO) as? Promotion
                            ?: error("${PromoProductListFragment::class.java.simpleName} - Promo not found")
                    )
                }
            }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.renderView.setup(
            onRefreshListener = {
                // Drops the loaded state and asks the paginator to start over
                presenter.items.clear()
                presenter.nextPageKey = null
                presenter.isAllLoaded = false
                presenter.paginator.proceed(Paginator.Action.Refresh)
            },
            adapter = adapterLazy.value,
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                // Products take one column, every other item spans the whole row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The lookup reads the differ's current list, so it follows what the adapter
                    // is showing. Two ProductShort items at positions 0 and 1 take span 1 each and
                    // share a row, while any other item takes span 2 and fills a row by itself.
                    override fun getSpanSize(position: Int) =
                        if (adapterLazy.value.differ.currentList[position] is ProductShort) 1 else 2
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonFilterByParameters.text =
            resourceManager.getMessage("catalog_subcategories_btnFilter_title")
        // The back button gets its listener built around this fragment.
        binding.buttonBack.setOnClickListener(FilterClickListener(this))
        // The scroll listener is attached to the recycler inside renderView, which setup
        // configured in onActivityCreated.
        binding.renderView.recyclerView.addOnScrollListener(ScrollListener(this))
    }

    override fun releasePresenter() {
        presenter.router.exit()
    }

    /**
     * Back and releasePresenter share one path, router.exit().
     */
    override fun onBackPressed() = releasePresenter()

}
