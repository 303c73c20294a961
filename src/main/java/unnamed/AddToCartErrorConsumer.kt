/*
 * Rx consumer that casts each received value to Throwable and hands it to the add-to-cart
 * presenter's error handler, together with an AddToCartErrorLambda built on itself.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.catalog.product.addToCart.ProductAddToCartPresenter

class AddToCartErrorConsumer<T>(val presenter: ProductAddToCartPresenter) : Consumer<T> {
    override fun accept(t: T) {
        // A value that is not a Throwable fails here with ClassCastException.
        val error = t as Throwable
        presenter.errorHandler.showError(error, AddToCartErrorLambda(this))
    }
}
