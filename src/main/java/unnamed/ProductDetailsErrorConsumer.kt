/*
 * Handles a failed quantity change on the product details screen: it resets the product's pending
 * quantity to the stored one, shows the presenter's suggestions again, and passes the error to the
 * error handler.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation.catalog.product.detail.ProductDetailsPresenter

internal class ProductDetailsErrorConsumer<T>(
    val presenter: ProductDetailsPresenter,
    val product: ProductShort
) : Consumer<T> {
    override fun accept(o: T) {
        val throwable = o as Throwable

        // set quantity to old value
        product.newQuantity = product.quantity

        presenter.viewState.showSuggestions(presenter.suggestions)

        // handle the error
        presenter.errorHandler.showError(throwable, ProductDetailsErrorAction(this))
    }
}
