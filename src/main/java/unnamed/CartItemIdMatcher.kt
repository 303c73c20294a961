/*
 * Predicate that is true for any ProductShort whose id equals the id of the product given at
 * construction.
 */
package unnamed

import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.catalog.ProductShort

internal class CartItemIdMatcher(val product: ProductShort, observer: ProductListCartObserver, cart: Cart) : (ProductShort) -> Boolean {
    override fun invoke(ps: ProductShort): Boolean {
        return ps.id == product.id
    }
}
