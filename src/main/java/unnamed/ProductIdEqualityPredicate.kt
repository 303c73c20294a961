/*
 * Predicate matching any product whose id equals the id of the captured product.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import ru.quasalor.market.entity.catalog.ProductShort

class ProductIdEqualityPredicate(private val product: ProductShort)
    : Lambda<Boolean>(1), Function1<ProductShort, Boolean> {
    override fun invoke(other: ProductShort): Boolean {
        return other.id == product.id
    }

}
