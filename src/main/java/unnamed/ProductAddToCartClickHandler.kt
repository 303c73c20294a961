/*
 * Acts as a function value that, given a product, shows ProductAddToCartFragment in the details
 * fragment's child fragment manager under a fixed tag. It passes a copy of the product and null.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment

class ProductAddToCartClickHandler(private val fragment: ProductDetailsFragment) : (ProductShort) -> Unit {
    override fun invoke(product: ProductShort) {
        ProductAddToCartFragment.newInstance(product.copy(), null).show(fragment.childFragmentManager, "ProductAddToCartFragment")
    }
}
