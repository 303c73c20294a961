/*
 * Passes each message string straight to the product details presenter's view state to display.
 */
package unnamed

import ru.quasalor.market.presentation.catalog.product.detail.ProductDetailsPresenter

internal class ProductDetailsViewStateForwarder(val outer: ProductDetailsPresenter) : (String) -> Unit {
    override fun invoke(msg: String) {
        outer.viewState.showMessage(msg)
    }
}
