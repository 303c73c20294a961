/*
 * Tests whether a product has the same id as the product this predicate was built with.
 */
package unnamed

import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.catalog.ProductShort

class CartProductPredicate(val product: ProductShort,
                           productDetailsCartConsumer: ProductDetailsCartConsumer<*>,
                           cart: Cart) : (ProductShort) -> Boolean {

  override fun invoke(productShort: ProductShort): Boolean = productShort.id == product.id
}
