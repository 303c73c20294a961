/*
 * Handles a failed email change by passing the error to the presenter's error handler, along with
 * a RetryEmailChangeAction built from this consumer.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.profile.email.change.EmailChangePresenter

class EmailChangeErrorConsumer(
    val presenter: EmailChangePresenter
): Consumer<Throwable> {

    override fun accept(t: Throwable) {
        presenter.errorHandler.showError(t, RetryEmailChangeAction(this))
    }

}
