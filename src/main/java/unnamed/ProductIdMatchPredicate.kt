package unnamed

import kotlin.jvm.internal.Lambda
import ru.quasalor.market.entity.catalog.ProductShort

/**
 * Предикат, для которого равны два продукта, если у них одинаковый id
 */
class ProductIdMatchPredicate(
        private val product: ProductShort
) : Lambda<Boolean>(1), Function1<ProductShort, Boolean> {
    override fun invoke(t: ProductShort): Boolean {
        // Only ids are compared, so copies with other field values still match.
        return t.id == product.id
    }

}
