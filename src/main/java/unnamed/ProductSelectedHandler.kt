package unnamed

import ru.quasalor.market.entity.catalog.ProductShort

class ProductSelectedHandler(val host: ProductListHost) : (ProductShort) -> Unit {
    override fun invoke(product: ProductShort) {
        with(host.outer.productListPresenter) {
            // The category is set on the result of copy(), not on the product passed in.
            val grants = AddToCartEvent(product.copy().also { copy -> copy.category = category })
            router.navigateTo(grants)
        }
    }
}
