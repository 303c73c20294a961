/*
 * One click listener for the password recovery screen, with behavior chosen by an integer type.
 * Type 0 goes back, 1 exits through the flow router, and 2 validates and submits the new password.
 * The target is cast to the fragment on each click, and any other type throws.
 */
package unnamed

import android.view.View
import ru.quasalor.market.ui.sign.recovery.password.SignRecoveryPasswordFragment

class SignRecoveryClickListener(type: Int, target: Any) : View.OnClickListener { private val type = type; private val target = target;
    override fun onClick(view: View) {
        val type = type
        val target = target
        when (type) {
        0 -> (target as SignRecoveryPasswordFragment).goBack()
        1 -> {
            target as SignRecoveryPasswordFragment
            target.presenter.flowRouter.router.exit()
        }
        2 -> {
            ViewUtils.hideKeyboard(target as SignRecoveryPasswordFragment)

            val presenter = target.presenter
            val password = target.binding.editPassword.text.toString()
            val confirm = target.binding.editPasswordConfirm.text.toString()

            // Both checks run before reporting, so both errors can show at once. A valid password
            // with a different confirmation flags only the confirmation.
            var passwordError = !ViewUtils.isValidPassword(password)
            var confirmError = password != confirm

            if (passwordError || confirmError)
                presenter.viewState.showPasswordErrors(passwordError, confirmError)

            if (!passwordError && !confirmError)
                // The request is sent only when both checks pass. doOnSubscribe runs as it starts,
                // and doFinally runs after success, error or disposal.
                presenter.addDisposable(
                    presenter.signInteractor.recoverySetPassword(presenter.phone, password)
                        .doOnSubscribe(RecoveryRequestFunction(presenter))
                        .doFinally(RecoveryStartConsumer(presenter))
                        .subscribe(
                            RecoverySuccessConsumer(presenter),
                            RecoveryErrorConsumer(presenter)
                        )
                )
        }
            else -> throw NullPointerException()
        }
    }

}
