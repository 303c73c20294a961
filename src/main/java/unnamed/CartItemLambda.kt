package unnamed

import ru.quasalor.market.entity.cart.CartItem
import ru.quasalor.market.presentation.cart.main.CartMainPresenter

/**
 * Opens the add-to-cart screen for the item's product, passing true.
 */
class CartItemLambda(val owner: CartMainCallbacks) : (CartItem) -> Unit {

    override fun invoke(cartItem: CartItem) {
        val presenter: CartMainPresenter = owner.fragment.presenter
        presenter.router.navigateTo(AddToCartEvent(cartItem.product, true))
    }
}
