/*
 * Turns a product into navigation: each call routes an AddToCartEvent for it through the cart
 * fragment presenter's router.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.ui.cart.main.CartMainFragment

class AddToCartAction(
    private val owner: CartMainFragment
) : (ProductShort) -> Unit {

    override fun invoke(product: ProductShort) {
        owner.presenter.router.navigateTo(AddToCartEvent(product, true))
    }
}
