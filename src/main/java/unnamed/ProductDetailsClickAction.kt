/*
 * Handles a product tap by sending an AddToCartEvent with a copy of the product through the host
 * presenter's router.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment

class ProductDetailsClickAction(val host: ProductDetailsFragment) : (ProductShort) -> Unit {
    override fun invoke(ps: ProductShort) {
        host.presenter.router.navigateTo(AddToCartEvent(ps.copy()))
    }
}
