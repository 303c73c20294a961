/*
 * Matches any product whose id equals that of the product this predicate was created with.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort

class ProductPredicate(val product: ProductShort) : (ProductShort) -> Boolean {

  override fun invoke(productShort: ProductShort): Boolean = productShort.id == product.id
}
