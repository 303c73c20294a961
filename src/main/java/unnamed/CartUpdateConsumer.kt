/*
 * Swaps in a received cart. It clears the selected pickup point, empties the current cart's items
 * and publishes that, then stores the new cart and publishes again.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.model.interactor.OrderInteractor

class CartUpdateConsumer<T>(
    val interactor: OrderInteractor
): Consumer<Cart> {
    override fun accept(it: Cart?) {
        this.interactor.selectedPickupPoint = null
        this.interactor.selectedPickupPointSubject.onNext(ProductFilterHolder.empty())
        (this.interactor.cartHolder.cart.items as MutableList).clear()
        this.interactor.cartHolder.publishCart()
        this.interactor.cartHolder.cart = it!!
        this.interactor.cartHolder.publishCart()
    }
}
