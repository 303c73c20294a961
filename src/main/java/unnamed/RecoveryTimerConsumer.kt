package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.profile.recovery.password.ProfileRecoveryPasswordPresenter

/**
 * Открывает экран подтверждения восстановления с полученным значением времени
 *
 * @property presenter - ссылка на объект [ProfileRecoveryPasswordPresenter]
 */
class RecoveryTimerConsumer(private val presenter: ProfileRecoveryPasswordPresenter) : Consumer<Long> {
    override fun accept(time: Long) {
        // The received time and the presenter's current phone are passed to the confirmation
        // screen.
        presenter.router.navigateTo(ProfileRecoveryConfirmScreen(time, presenter.phone))
    }
}
