/*
 * Error callback of a request details loader: the owning presenter's error handler turns the
 * Throwable into a message on its view.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.order.detail.request.RequestDetailsPresenter

class RequestDetailsErrorConsumer<T>(
    val owner: RequestDetailsPresenter.Loader
) : Consumer<T> {
    override fun accept(t: T) {
        t as Throwable
        owner.presenter.errorHandler.showError(t) { //показываем ошибку
            owner.presenter.viewState.showMessage(it)
        }
    }
}
