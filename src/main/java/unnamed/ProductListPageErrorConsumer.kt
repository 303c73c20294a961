/*
 * Reports a failed page load: the error handler shows it, then the paginator gets an Error action.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.catalog.product.list.ProductListPresenter

class ProductListPageErrorConsumer(val presenter: ProductListPresenter) : Consumer<Throwable> {
    private val resets = presenter.resets

    override fun accept(throwable: Throwable) {
        // resets is captured when the consumer is made; once presenter.resets changes, later
        // failures are ignored.
        if (resets != presenter.resets) return
        presenter.errorHandler.showError(throwable)
        presenter.paginator.process(Paginator.Action.Error(throwable))
    }
}
