package unnamed

import ru.quasalor.market.entity.catalog.ProductShort

/**
 * Matches by id only; all other product fields are ignored.
 */
class ProductIdPredicate(val product: ProductShort) : (ProductShort) -> Boolean {
    override fun invoke(p1: ProductShort): Boolean {
        return p1.id == product.id
    }
}
