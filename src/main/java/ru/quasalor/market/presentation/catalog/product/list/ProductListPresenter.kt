/*
 * Presents a paged list of products from one category, filtered and sorted. The init block takes
 * any filters from a stored filter response. It renders paginator states to the view and listens
 * for paginator side effects. A LoadPage effect builds a GetObjectList RPC request and sends the
 * mapped result to page consumers. An Error effect goes to the error handler. The block also
 * subscribes to cart, favorite and contract changes. resetList clears all list state and
 * dispatches Refresh; setSort and onFirstViewAttach both call it.
 */
package ru.quasalor.market.presentation.catalog.product.list

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrProductFilterShort
import ru.quasalor.market.entity.LsrRpcCondition
import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator

import unnamed.AppRouter
import unnamed.ProductListFavoritesObserver
import unnamed.CommonHelpers
import unnamed.EntityMappers
import unnamed.ProductFilterHolder
import unnamed.ProductListAccountObserver
import unnamed.ProductListCartObserver
import unnamed.ProductListPageConsumer
import unnamed.ProductListPageErrorConsumer
import unnamed.ProductListResponseMapper
import unnamed.ProductListStateLambda
import unnamed.ProductListView

@InjectViewState
class ProductListPresenter @Inject constructor(
    @ru.quasalor.market.di.ProductFilterResponse private val productFilter: ProductFilterHolder<ProductFilterResponse>,
    val category: Category,
    val accountInteractor: AccountInteractor,
    private val catalogInteractor: CatalogInteractor,
    val favoriteInteractor: FavoriteInteractor,
    val cartInteractor: CartInteractor,
    val router: AppRouter,
    val errorHandler: ErrorHandler,
    val paginator: Paginator.Store<ProductShort>
) : BasePresenter<ProductListView>() {

    /**
     * Page cursor sent as pageQuery. When it is null no pageQuery is built, which means the first
     * page; resetList sets it back to null.
     */
    var offsetId: String? = null
    /**
     * While true, LoadPage effects are answered with an empty page and no request is sent.
     * resetList sets it to false.
     */
    var reloading: Boolean = false
    val products = ArrayList<ProductShort>()
    /**
     * Defaults to sorting by title, ascending. The enum names are sent as plain strings.
     */
    var sort: LsrSort? = LsrSort(SortConditionType.TITLE.name, SortDirectionType.ASC.name)
    val filters = ArrayList<ProductFilter>()
    var unavailableFilters: List<UnavailableFilter> = ArrayList()

    init {
        // Filters are taken only when the holder already has a response; a null filters or
        // unavailableFilters field leaves the current value as it is.
        if (productFilter.hasResponse()) {
            productFilter.response.filters?.let {
                filters.clear()
                filters.addAll(it)
            }
            productFilter.response.unavailableFilters?.let {
                unavailableFilters = it
            }
        }
        // Every paginator state change is forwarded to the view unchanged.
        paginator.render { state -> viewState.showPaginatorState(state) }
        addDisposable(
            paginator.sideEffects
                .subscribe { effect ->
                    when (effect) {
                        is Paginator.Effect.LoadPage -> {
                            if (!reloading) {
                                // Filters that EntityMappers maps to null are left out of the
                                // request.
                                val filterShorts = ArrayList<LsrProductFilterShort>()
                                filters.forEach { filter ->
                                    EntityMappers.toLsrProductFilterShort(filter)?.let { filterShorts.add(it) }
                                }
                                // The query has one condition, parentId = category.id typed as
                                // Category, followed by the mapped filters. The sort goes in as a
                                // one-item list, or as null when sort is null.
                                val params = mapOf(
                                    "type" to "Product",
                                    "query" to LsrRpcQuery(
                                        arrayListOf(
                                            LsrRpcCondition(
                                                "parentId",
                                                arrayListOf(LsrRpcValue(category.id, "Category")),
                                                "="
                                            )
                                        ),
                                        filterShorts,
                                        sort?.let { arrayListOf(it) }
                                    ),
                                    "pageQuery" to offsetId?.let {
                                        CommonHelpers.createPageQuery(it, "Product", "offsetId")
                                    }
                                )
                                // The token is read each time a page is loaded, not once in the
                                // constructor.
                                val headers =
                                    mapOf("Authorization" to "Bearer ${catalogInteractor.authHolder.token}")
                                // The page number from the effect goes to the consumer so the
                                // result can be tied to the page it was loaded for.
                                addDisposable(
                                    catalogInteractor.api.rpcRequest(
                                        LsrRpcRequest("GetObjectList", params, headers)
                                    )
                                        .map(ProductListResponseMapper(catalogInteractor))
                                        .subscribeOn(catalogInteractor.schedulers.io())
                                        .observeOn(catalogInteractor.schedulers.ui())
                                        .subscribe(
                                            ProductListPageConsumer(this, effect.page),
                                            ProductListPageErrorConsumer(this)
                                        )
                                )
                            } else {
                                // This still reports the page as Loaded, with no items, so the
                                // paginator is not left waiting.
                                paginator.dispatch(Paginator.Action.Loaded(effect.page, emptyList()))
                            }
                        }
                        is Paginator.Effect.Error -> errorHandler.showError(
                            effect.throwable,
                            ProductListStateLambda(this)
                        )
                    }
                }
        )
        // Each of these three subscriptions lasts as long as the presenter's disposables.
        addDisposable(cartInteractor.observeCart().subscribe(ProductListCartObserver(this)))
        addDisposable(favoriteInteractor.observeFavoriteIds().subscribe(ProductListFavoritesObserver(this)))
        addDisposable(
            accountInteractor.observeContract().subscribe(ProductListAccountObserver(this))
        )
    }

    /**
     * Changing the sort restarts the list from the first page with the new order.
     */
    fun setSort(type: SortConditionType, direction: SortDirectionType) {
        sort = LsrSort(type.name, direction.name)
        resetList()
    }

    fun resetList() {
        // A page still loading from before is dropped when it comes.
        resets++
        products.clear()
        // Clearing the cursor makes the next request start from the first page.
        offsetId = null
        reloading = false
        // Refresh is dispatched only after products, offsetId and reloading are reset, so the load
        // uses clean state.
        paginator.dispatch(Paginator.Action.Refresh)
        // The view marks the filter as selected when at least one filter has a value.
        viewState.showSelectedFilter(filters.any { it.hasValue() })
    }

    /** How many times the list started again; a page answers only the load it was asked in. */
    var resets = 0
        /**
         * Only this class changes the count.
         */
        private set

    override fun onFirstViewAttach() {
        // The category is shown before the list starts loading.
        viewState.showCategory(category)
        // The first page is asked for here.
        resetList()
    }

}
