package unnamed

import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.catalog.ProductShort

class ProductIdMatcher2(private val product: ProductShort, owner: CartOwner, cart: Cart) : (Any?) -> Boolean {
    /**
     * Compares ids only; a non-ProductShort argument throws ClassCastException.
     */
    override fun invoke(productShort: Any?): Boolean {
        productShort as ProductShort
        return (productShort.id == product.id)
    }
}
