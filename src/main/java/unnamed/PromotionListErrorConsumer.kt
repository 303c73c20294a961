/*
 * Handles a failed promotion page load: it shows the error through the error handler, then reports
 * a page error to the paginator.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.catalog.promotion.list.PromotionListPresenter

class PromotionListErrorConsumer<T : Any>(private val presenter: PromotionListPresenter) : Consumer<T> {
    override fun accept(error: T) {
        val error = error as Throwable
        presenter.errorHandler.showError(error)
        presenter.paginator.proceed(Paginator.Action.PageError(error))
    }
}
