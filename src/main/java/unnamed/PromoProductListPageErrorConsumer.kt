/*
 * Handles a failed page load in two steps: the presenter's error handler shows the throwable, then
 * the paginator processes an Error action that carries it.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.catalog.promotion.list.products.PromoProductListPresenter

class PromoProductListPageErrorConsumer<T>(val presenter: PromoProductListPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.errorHandler.showError(t)
        presenter.paginator.process(Paginator.Action.Error(t))
    }
}
