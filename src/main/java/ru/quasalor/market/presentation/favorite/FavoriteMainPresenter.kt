/*
 * Drives the favourites screen: a paged product list with sorting, plus cart and favourite actions
 * on each card. A paginator store asks for pages through its side effects. The presenter answers
 * each LoadPage with a favourites request built from offsetId and the current sort. Every
 * paginator state is passed to the view to render. Alongside, it follows the cart, the favourite
 * ids and the account contract through consumers that hold the presenter.
 */
package ru.quasalor.market.presentation.favorite

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator

import unnamed.AddToCartEvent
import unnamed.AppRouter
import unnamed.EmptyAction
import unnamed.FavoriteCartErrorConsumer
import unnamed.FavoriteToggleErrorConsumer
import unnamed.MainScreen
import unnamed.changeFavorite
import unnamed.FavoriteCartConsumer
import unnamed.FavoriteAccountConsumer
import unnamed.FavoriteLoadConsumer
import unnamed.FavoriteLoadErrorConsumer
import unnamed.FavoriteMessageAction
import unnamed.FavoriteMainView
import unnamed.FavoritesListConsumer
import unnamed.ProductListMapper

@InjectViewState
class FavoriteMainPresenter @Inject constructor(
    val accountInteractor: AccountInteractor,
    catalogInteractor: CatalogInteractor,
    val favoriteInteractor: FavoriteInteractor,
    val cartInteractor: CartInteractor,
    val router: AppRouter,
    val errorHandler: ErrorHandler,
    val paginator: Paginator.Store<ProductShort>
) : BasePresenter<FavoriteMainView>() {

    var page = 0
    /**
     * Where the next page starts; null asks for the first page, since getFavorites then sends no
     * pageQuery.
     */
    var offsetId: String? = null
    /**
     * Once true, each LoadPage is answered with an empty page instead of a request, until
     * resetPagination clears it.
     */
    var endReached = false
    val products = mutableListOf<ProductShort>()
    /**
     * Starts as title ascending; changeSort replaces it, and every page request carries it.
     */
    var sort = LsrSort(SortConditionType.TITLE.name, SortDirectionType.ASC.name)

    init {
        paginator.setRenderer { viewState.renderPaginatorState(it) }

        paginator.sideEffects.subscribe { currentState ->
            when (currentState) {
                is Paginator.SideEffect.LoadPage -> {
                    val currentPage = currentState.currentPage

                    if (!endReached) {
                        // The request reads the stored offsetId and sort at this moment, so a
                        // reset or sort change made earlier shapes the page; its result and error
                        // go to consumers given this presenter and the page number.
                        getFavorites(
                            offsetId,
                            sort
                        )
                            .subscribe(
                                FavoriteLoadConsumer(this, currentPage),
                                FavoriteLoadErrorConsumer(this)
                            )
                            .connect()
                    } else {
                        // An empty NewPage for the same page lets the paginator settle without a
                        // network call.
                        paginator.proceed(Paginator.Action.NewPage(currentPage, emptyList()))
                    }
                }
                is Paginator.SideEffect.ErrorEvent -> errorHandler.showError(currentState.error, FavoriteMessageAction(this))
            }
        }.connect()

        cartInteractor
            .observeCart()
            .subscribe(
                FavoriteCartConsumer(this)
            )
            .connect()

        favoriteInteractor
            .observeFavoriteIds()
            .subscribe(
                FavoritesListConsumer(this)
            )
            .connect()

        accountInteractor
            .observeContract()
            .subscribe(
                FavoriteAccountConsumer(this)
            )
            .connect()
    }

    /**
     * Builds a GetObjectList call for type Favorites. The query has an empty first list and the
     * sort as a one-element list, or null when sort is null. pageQuery is null on the first page
     * and otherwise names offsetId with entity type Product. The bearer token is read at each
     * call. The response is mapped to products, requested on the io scheduler and delivered on the
     * ui one.
     */
    private fun getFavorites(offsetId: String?, sort: LsrSort?) = favoriteInteractor.api
        .rpcRequest(
            LsrRpcRequest(
                "GetObjectList", mapOf(
                    "type" to "Favorites",
                    "query" to LsrRpcQuery(arrayListOf(), sort = sort?.let { arrayListOf(it) }),
                    "pageQuery" to offsetId?.let { mapOf("offsetId" to it, "entityType" to "Product") }
                ), mapOf("Authorization" to "Bearer ${favoriteInteractor.authHolder.token}")
            )
        )
        .map(ProductListMapper<Any?, Any?>(favoriteInteractor))
        .subscribeOn(favoriteInteractor.schedulers.io())
        .observeOn(favoriteInteractor.schedulers.ui())

    fun changeSort(type: SortConditionType, direction: SortDirectionType) {
        // The sort is set before the reset so the reloaded pages use it.
        sort = LsrSort(type.name, direction.name)
        resetPagination()
    }

    fun resetPagination() {
        // A page still loading from before is dropped when it comes.
        resets++
        products.clear()
        // Clearing offsetId and endReached makes the next load start from the first page again;
        // Refresh comes last so any load it starts reads these fresh values.
        offsetId = null
        endReached = false
        paginator.proceed(Paginator.Action.Refresh)
    }

    /** How many times the list started again; a page answers only the load it was asked in. */
    var resets = 0
        private set

    /** The list's end is near: the next page. */
    fun loadNextPage() = paginator.proceed(Paginator.Action.LoadMore)

    fun showProduct(product: ProductShort) = router.navigateTo(AddToCartEvent(product.copy()))

    /**
     * The star: the product leaves the favourites (or comes back). A copy goes, so that when the
     * request fails, the copy redraws the card.
     */
    fun toggleFavorite(product: ProductShort) {
        // The copy, not the view's object, goes to the request and to the error consumer.
        val productCopy = product.copy()
        favoriteInteractor.changeFavorite(productCopy)
            .subscribe(EmptyAction, FavoriteToggleErrorConsumer(this, productCopy))
            .connect()
    }

    /** The card's quantity goes to the cart; when the cart refuses, the card's quantity rolls back. */
    fun updateCart(product: ProductShort, quantity: Double) {
        val productCopy = product.copy()
        cartInteractor.addItem(productCopy, quantity)
            .subscribe({}, FavoriteCartErrorConsumer(this, productCopy))
            .connect()
    }

    /** A tap on the card's quantity field: the quantity dialog. */
    fun addToCart(product: ProductShort) = viewState.showAddToCart(product.copy())

    fun onSortingClicked() = viewState.showSortMenu()

    /** The empty list's button: the main screen on its catalog tab. */
    fun onGoToCatalogClicked() = router.appRouter.newRootScreen(MainScreen(0))

    /** Back at the tab's root asks whether to close the app. */
    fun onBackPressed() = viewState.showCloseDialog()
}
