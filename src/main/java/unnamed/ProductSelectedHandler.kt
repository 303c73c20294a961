/*
 * Navigates to an add-to-cart event carrying a copy of the picked product, with the copy's
 * category set from the host presenter.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment

class ProductSelectedHandler(val host: ProductListFragment) : (ProductShort) -> Unit {
    override fun invoke(product: ProductShort) {
        with(host.presenter) {
            router.navigateTo(AddToCartEvent(product.copy().also { copy -> copy.category = category }))
        }
    }
}
