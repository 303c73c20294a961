/*
 * Sends the cart RPC calls "GetCart", "AddCartItem" and "RemoveCartItem" as Completables that
 * subscribe on the io scheduler and deliver on the ui scheduler. Each call carries a bearer token
 * read from AuthHolder when the method is called. A successful answer is mapped to a Cart, stored
 * in CartHolder and published, which is what observeCart subscribers receive. Add and remove bump
 * a shared change counter, while fetch keeps the counter's value from call time and drops its cart
 * if a change answered in between.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.cart.CartHolder
import ru.quasalor.market.model.data.server.client.AuthHolder
import unnamed.RpcApi
import io.reactivex.Completable
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.internal.operators.completable.CompletableFromSingle
import unnamed.SchedulersProvider

class CartInteractor @Inject constructor(
    private val cartHolder: CartHolder,
    private val authHolder: AuthHolder,
    private val api: RpcApi,
    private val schedulers: SchedulersProvider
) {
    /**
     * Returns whatever CartHolder holds now, without a request or a scheduler switch.
     */
    fun getCart() = cartHolder.getCart()

    /** Counts the answers to the cart's changes: a cart loaded from before one is not stored over it. */
    @Volatile private var changes = 0

    fun fetchCart(): Completable {
        // Completes only after the returned cart has been stored and published, so anyone watching
        // the cart already sees it (unless a change answered while it loaded).
        val changesBefore = changes
        return CompletableFromSingle(api.rpcRequest(
                LsrRpcRequest(
                        "GetCart"
                        , headers = mapOf("Authorization" to "Bearer " + authHolder.token)
                )
        ).map(CartFetchResponseMapper)
                .doOnSuccess {
                    // A skipped result still lets the Completable complete normally, so callers
                    // cannot tell the cart was dropped.
                    if (changesBefore != changes) return@doOnSuccess
                    cartHolder.setCart(it)
                    cartHolder.publishCart()
                })
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun observeCart(): Observable<Cart> {
        return cartHolder.cartSubject.subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun removeItem(productId: String): Completable {
        return CompletableFromSingle(api.rpcRequest(
                LsrRpcRequest(
                    "RemoveCartItem",
                    mapOf(
                            "productId" to productId
                    )
                    , headers = mapOf("Authorization" to "Bearer " + authHolder.token)
                )
        )
                .map(CartRemoveResponseMapper)
                .doOnSuccess {
                    // Copies each item's server quantity into both quantity and newQuantity of its
                    // product, so an item with quantity 2.0 leaves both fields at 2.0 before the
                    // cart is stored.
                    it.items.forEach { cartItem ->
                        cartItem.product.apply {
                            this.newQuantity = cartItem.quantity
                            this.quantity = cartItem.quantity
                        }
                    }
                    // Incremented before the cart is stored, so any fetchCart started earlier sees
                    // a different count and will not overwrite this cart.
                    changes++
                    cartHolder.setCart(it)
                    cartHolder.publishCart()

                })
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun addItem(productShort: ProductShort, quantity: Double): Completable {
        // Exact comparison: only 0.0 is routed to removeItem, and any other value, negative
        // included, is sent as AddCartItem.
        if (quantity == 0.0) {
            return removeItem(productShort.id)
        }
        return CompletableFromSingle(api.rpcRequest(
                LsrRpcRequest(
                    "AddCartItem",
                    mapOf(
                            "productId" to productShort.id,
                            "quantity" to quantity
                    )
                    , headers = mapOf("Authorization" to "Bearer " + authHolder.token)
                )
        )
                .map(CartAddResponseMapper)
                .doOnSuccess {
                    // Same sync as in removeItem: the product's quantity and newQuantity both take
                    // the quantity the server returned.
                    it.items.forEach { cartItem ->
                        cartItem.product.apply {
                            this.newQuantity = cartItem.quantity
                            this.quantity = cartItem.quantity
                        }
                    }
                    changes++
                    cartHolder.setCart(it)
                    cartHolder.publishCart()
                })
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Null data becomes a new Cart with an empty item list and 0L as its last argument. Otherwise
     * the response goes through mutate with a Cart TypeToken, whose anonymous subclass keeps the
     * generic type at runtime.
     */
    object CartRemoveResponseMapper : Function<LsrRpcResponse, Cart> {
        override fun apply(response: LsrRpcResponse): Cart {
            return if (response.data == null) {
                Cart("1", null, ArrayList(), null, 0L)
            } else {
                response.mutate<Cart>(object : TypeToken<Cart>() {}.type)
            }
        }
    }

    /**
     * Body matches CartRemoveResponseMapper; only addItem uses it.
     */
    object CartAddResponseMapper : Function<LsrRpcResponse, Cart> {
        override fun apply(response: LsrRpcResponse): Cart {
            return if (response.data == null) {
                Cart("1", null, ArrayList(), null, 0L)
            } else {
                response.mutate<Cart>(object : TypeToken<Cart>() {}.type)
            }
        }
    }

    /**
     * Body matches the other two mappers; only fetchCart uses it.
     */
    object CartFetchResponseMapper : Function<LsrRpcResponse, Cart> {
        override fun apply(response: LsrRpcResponse): Cart {
            return if (response.data == null) {
                Cart("1", null, ArrayList(), null, 0L)
            } else {
                response.mutate<Cart>(object : TypeToken<Cart>() {}.type)
            }
        }
    }
}
