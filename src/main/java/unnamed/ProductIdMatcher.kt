/*
 * Predicate that matches any product whose id equals the captured product's id.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort

class ProductIdMatcher(private val product: ProductShort) : (ProductShort) -> Boolean {
    override fun invoke(p: ProductShort): Boolean = p.id == product.id
}
