/*
 * Predicate that is true for an item whose id equals the held product's id.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort

class ProductIdFilter(val product: ProductShort) : (ProductShort) -> Boolean{
    override fun invoke(item: ProductShort): Boolean {
        return item.id == product.id
    }
}
