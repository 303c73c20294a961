/*
 * Predicate that is true for any ProductShort whose id equals the captured product's id, whatever
 * its other fields hold.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort

internal class SameProductPredicate(
        private val product: ProductShort,
        searchFavoritesConsumer: SearchFavoritesConsumer,
        private val list: MutableList<*>
) : (ProductShort) -> Boolean {
    override fun invoke(item: ProductShort) = item.id == product.id
}
