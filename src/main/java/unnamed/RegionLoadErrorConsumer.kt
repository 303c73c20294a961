/*
 * Casts a region loading error to Throwable and passes it to the region presenter's error handler,
 * which shows the message on the view.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.common.region.RegionPresenter

class RegionLoadErrorConsumer<T>(
        val presenter: RegionPresenter
) : Consumer<T> {
    override fun accept(t: T) {
        t as Throwable
        presenter.errorHandler.showError(t) { //показываем ошибку
            presenter.viewState.showMessage(it)
        }
    }
}
