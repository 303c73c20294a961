/*
 * Rx error callback for password recovery. It casts the received value to Throwable and passes it
 * to the presenter's error handler, together with a RecoveryRetryAction built around this
 * consumer.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.profile.recovery.password.ProfileRecoveryPasswordPresenter

class RecoveryErrorConsumer<T : Any>(val presenter: ProfileRecoveryPasswordPresenter) : Consumer<T> {
    override fun accept(it: T) {
        presenter.errorHandler.showError(
                it as Throwable,
                RecoveryRetryAction(this)
        )
    }
}
