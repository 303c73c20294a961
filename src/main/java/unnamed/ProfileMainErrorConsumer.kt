/*
 * Sends a profile-screen error to the presenter's error handler, with a ShowStringAction built
 * from this consumer.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.profile.main.ProfileMainPresenter

class ProfileMainErrorConsumer(val presenter: ProfileMainPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.errorHandler.showError(t, ShowStringAction(this))
    }
}
