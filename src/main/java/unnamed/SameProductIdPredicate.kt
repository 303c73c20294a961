package unnamed

import ru.quasalor.market.entity.catalog.ProductShort

/**
 * Predicate matching any product whose id equals the captured product's id, compared with ==.
 */
class SameProductIdPredicate (val product: ProductShort): Function1<ProductShort, Boolean> {

    override fun invoke(item: ProductShort): Boolean {
        return item.id == product.id
    }
}
