package unnamed

import ru.quasalor.market.entity.catalog.ProductShort

/**
 * Matches by id only, so another instance of the same product also matches.
 */
class ProductIdPredicate2(private val product: ProductShort) : (ProductShort) -> Boolean { override fun invoke(item: ProductShort): Boolean { return item.id == product.id } }
