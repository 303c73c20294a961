/*
 * Predicate that is true for any ProductShort whose id equals the captured product's id.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort

class SameProductFilterPredicate(
    val product: ProductShort,
    view: ProductListFavoritesObserver,
    val items: List<*>
): Function1<ProductShort, Boolean> {

    override fun invoke(p: ProductShort): Boolean = p.id == product.id

}
