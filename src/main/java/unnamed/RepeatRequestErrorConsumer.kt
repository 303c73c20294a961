/*
 * Reports a failed repeat of a request. errorHandler gets the error and a new
 * RetryRequestDetailsAction, which puts the resulting text on the presenter's view.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.order.detail.request.RequestDetailsPresenter

class RepeatRequestErrorConsumer(
    val presenter: RequestDetailsPresenter
): Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // Each failure builds a new retry action bound to this consumer.
        presenter.errorHandler.showError(t, RetryRequestDetailsAction(this))
    }

}
