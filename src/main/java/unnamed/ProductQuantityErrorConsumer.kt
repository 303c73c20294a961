/*
 * Rx error callback for a product quantity change. It casts the received value to Throwable and
 * rolls the product's pending quantity back to its current quantity. It then refreshes the product
 * in the view and hands the error to the presenter's error handler, along with a retry action
 * bound to this consumer.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation.catalog.product.detail.ProductDetailsPresenter

class ProductQuantityErrorConsumer<T : Any>(
        val presenter: ProductDetailsPresenter,
        val product: ProductShort
) : Consumer<T> {
    override fun accept(t: T) {
        val e = t as Throwable
        // The rollback happens before updateProduct, so the view shows the last confirmed quantity
        // and not the value that failed.
        product.newQuantity = product.quantity
        presenter.viewState.updateProduct(product)
        presenter.errorHandler.showError(
                e,
                ProductRetryAction(this)
        )
    }
}
