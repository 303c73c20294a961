/*
 * Opens the add-to-cart dialog for a tapped product in the host's child fragment manager, passing
 * it a copy of the product and null.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment

class ProductAddToCartAction(val host: ProductListFragment) : (ProductShort) -> Unit {
    override fun invoke(ps: ProductShort) {
        ProductAddToCartFragment.newInstance(ps.copy(), null).show(
            host.childFragmentManager,
            "ProductAddToCartFragment"
        )
    }
}
