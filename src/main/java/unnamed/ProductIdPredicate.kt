/*
 * Returns true when the given item has the same id as the held product.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort

class ProductIdPredicate(val product: ProductShort) : (ProductShort) -> Boolean {
    override fun invoke(item: ProductShort): Boolean {
        return item.id == product.id
    }
}
