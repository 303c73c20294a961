/*
 * Stores each emitted value on the presenter as the time left, then starts the presenter's
 * countdown.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.profile.email.change.confirm.EmailChangeConfirmPresenter

class EmailChangeConfirmTimerConsumer(private val presenter: EmailChangeConfirmPresenter) : Consumer<Long> {
    override fun accept(o: Long) {
        val timeLeftStamp = o
        presenter.timeLeftStamp = timeLeftStamp
        presenter.startCountdown()
    }
}
