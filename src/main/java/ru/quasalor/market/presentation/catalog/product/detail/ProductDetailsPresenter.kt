/*
 * Loads one product's full details over RPC and keeps the view in step with them.
 * onFirstViewAttach calls loadProduct. loadProduct sends a GetProductInfo request with the product
 * id and the bearer token, maps the reply on the io scheduler and handles it on the ui scheduler.
 * On success it stores productFull and shows it. It then rebuilds the suggestions with cart
 * quantities and favorite flags and subscribes to cart, contract and favorite updates through
 * helper observers that are given this presenter. On failure it flags an error on the view and
 * passes the error to the error handler.
 */
package ru.quasalor.market.presentation.catalog.product.detail

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.catalog.clearQuantity
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.CatalogRequestMapper
import unnamed.ProductDetailsAccountObserver
import unnamed.ProductDetailsCartConsumer
import unnamed.ProductDetailsFavoriteObserver
import unnamed.ProductDetailsView
import unnamed.ProductDetailsViewStateForwarder
import unnamed.favorite

@InjectViewState
class ProductDetailsPresenter @Inject constructor(
    var productShort: ProductShort,
    private val accountInteractor: AccountInteractor,
    private val catalogInteractor: CatalogInteractor,
    val favoriteInteractor: FavoriteInteractor,
    val cartInteractor: CartInteractor,
    val router: AppRouter,
    val errorHandler: ErrorHandler
) : BasePresenter<ProductDetailsView>() {

    /**
     * Set only in loadProduct's success branch. Reading it before then, as showProduct does,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var productFull: ProductFull
    /**
     * One list reused across loads: it is cleared and refilled from each reply, and its items are
     * then changed in place.
     */
    val suggestions = ArrayList<ProductShort>()

    fun loadProduct() {
        addDisposable(
            catalogInteractor.api.rpcRequest(
                LsrRpcRequest(
                    "GetProductInfo",
                    mapOf("productId" to productShort.id),
                    mapOf("Authorization" to "Bearer ${catalogInteractor.authHolder.token}")
                )
            )
                .map(CatalogRequestMapper(catalogInteractor))
                .subscribeOn(catalogInteractor.schedulers.io())
                .observeOn(catalogInteractor.schedulers.ui())
                .doOnSubscribe { viewState.setError(false) }
                .doOnSubscribe { viewState.setLoading(true) }
                .doFinally {
                    // Runs after both success and error, so loading is always switched off. The
                    // two doOnSubscribe steps before it first clear the old error flag and then
                    // switch loading on.
                    viewState.setLoading(false)
                }
                .subscribe(
                    {
                        productFull = it
                        viewState.showProductFull(it)
                        suggestions.clear()
                        suggestions.addAll(it.suggestions)
                        if (suggestions.isNotEmpty()) {
                            // Sync each suggestion with the current cart and favorites
                            suggestions.forEach { suggestion ->
                                cartInteractor.getCart().items.firstOrNull { it.product.id == suggestion.id }
                                    ?.let { item ->
                                        suggestion.quantity = item.quantity
                                        // A suggestion found in the cart gets that item's quantity
                                        // in both fields, so a cart quantity of 3 gives quantity 3
                                        // and newQuantity 3. A suggestion not found in the cart
                                        // has its quantity cleared.
                                        suggestion.newQuantity = item.quantity
                                    } ?: suggestion.clearQuantity()
                                // Marked favorite only when its id is among the held favorite ids.
                                suggestion.favorite =
                                    favoriteInteractor.favoritesHolder.favorites.any { it == suggestion.id }
                            }
                            viewState.showSuggestions(suggestions)
                        } else {
                            viewState.showEmpty()
                        }
                        // These subscriptions are made only after productFull has been set by the
                        // same reply.
                        addDisposable(
                            cartInteractor.observeCart()
                                .subscribe(ProductDetailsCartConsumer(this))
                        )
                        addDisposable(
                            accountInteractor.observeContract()
                                .subscribe(ProductDetailsAccountObserver(this)))
                        addDisposable(
                            favoriteInteractor.observeFavoriteIds()
                                .subscribe(ProductDetailsFavoriteObserver(this)))
                    },
                    { e: Throwable ->
                        viewState.setError(true)
                        errorHandler.showError(
                            e,
                            ProductDetailsViewStateForwarder(this)
                        )
                    }
                )
        )
    }

    fun showProduct(productShort: ProductShort?) {
        // A null argument falls back to the presenter's own productShort. Both paths also pass
        // productFull, so this needs a finished load.
        viewState.showProductDetails(productShort ?: this.productShort, productFull)
    }

    override fun onFirstViewAttach() {
        loadProduct()
    }

}
