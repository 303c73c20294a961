package unnamed

import ru.quasalor.market.presentation.profile.main.ProfileMainPresenter

class ProfileMainErrorConsumer(val presenter: ProfileMainPresenter) : ValueConsumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.errorHandler.showError(t, ShowStringAction(this))
    }
}
