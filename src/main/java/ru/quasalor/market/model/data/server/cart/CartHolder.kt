/*
 * Holds the current cart and publishes it to subscribers, with hasContract set from whether
 * ContractHolder holds a non-stub contract; setCart must run before getCart or publishCart, or
 * reading the lateinit cart throws.
 */
package ru.quasalor.market.model.data.server.cart

import javax.inject.Inject
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.model.data.server.client.ContractHolder
import io.reactivex.subjects.BehaviorSubject

class CartHolder @Inject constructor(
    private val contractHolder: ContractHolder
) {

    /**
     * JvmName renames the property accessors so they don't clash on the JVM with the explicit
     * getCart and setCart below.
     */
    @get:JvmName("cartValue") @set:JvmName("cartValue")
    lateinit var cart: Cart

    val cartSubject = BehaviorSubject.create<Cart>()

     fun getCart(): Cart {
        return cart
    }


    fun publishCart() {
        cart.hasContract = !contractHolder.contract.isStub
        cartSubject.onNext(cart)
    }

    fun setCart(cart: Cart) {
        this.cart = cart
    }
}
