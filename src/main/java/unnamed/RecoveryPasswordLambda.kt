/*
 * When invoked, runs the set-password button's click handling through performClick.
 */
package unnamed

import ru.quasalor.market.ui.profile.recovery.password.ProfileRecoveryPasswordFragment

class RecoveryPasswordLambda(private val fragment: ProfileRecoveryPasswordFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.buttonSetPassword.performClick()
    }
}
