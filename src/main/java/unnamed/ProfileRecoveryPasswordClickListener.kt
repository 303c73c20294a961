package unnamed

import android.view.View
import ru.quasalor.market.ui.profile.recovery.password.ProfileRecoveryPasswordFragment

/**
 * type picks the action: 0 cancels, 1 goes back via the inner router, 2 submits the new password.
 */
class ProfileRecoveryPasswordClickListener(
    private val type: Int,
    private val fragment: ProfileRecoveryPasswordFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.onCancelClicked()
            }
            1 -> {
                fragment.presenter.router.innerRouter.back()
            }
            2 -> {
                ViewUtils.hideKeyboard(fragment)
                val p = fragment.presenter
                val password = fragment.binding.editPassword.text.toString()
                val passwordConfirm = fragment.binding.editPasswordConfirm.text.toString()
                val isInvalidPassword = !ViewUtils.isValidPassword(password)
                // Both checks run first, so both errors can be shown together.
                val isInvalidPasswordConfirm = password != passwordConfirm

                if (!isInvalidPassword && !isInvalidPasswordConfirm) {
                    // The request runs only when both checks pass. Progress shows on subscribe and
                    // hides on success or error, and the presenter holds the disposable.
                    p.addDisposable(p.signInteractor.recoverySetPassword(p.phone, password)
                        .doOnSubscribe(ShowProgressConsumer(p))
                        .doOnTerminate(HideProgressConsumer(p))
                        .subscribe(RecoveryTimerConsumer(p), RecoveryErrorConsumer(p)))
                } else {
                    p.viewState.showValidationErrors(isInvalidPassword, isInvalidPasswordConfirm)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
