/*
 * Cart item handler: for the tapped CartItem it sends the router to an AddToCartEvent built from
 * the item's product, with the flag set to true.
 */
package unnamed

import ru.quasalor.market.entity.cart.CartItem
import ru.quasalor.market.presentation.cart.main.CartMainPresenter
import ru.quasalor.market.ui.cart.main.CartMainFragment

class CartItemLambda(val owner: CartMainFragment) : (CartItem) -> Unit {

    override fun invoke(cartItem: CartItem) {
        val presenter: CartMainPresenter = owner.presenter
        presenter.router.navigateTo(AddToCartEvent(cartItem.product, true))
    }
}
