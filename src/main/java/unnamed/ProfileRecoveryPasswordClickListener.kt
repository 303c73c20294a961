/*
 * Dispatches clicks on the password recovery screen by type. Type 0 calls the fragment's cancel
 * handler, type 1 leaves through the router, and type 2 hides the keyboard and submits both
 * password fields to the presenter. Other types throw NullPointerException.
 */
package unnamed

import android.view.View
import ru.quasalor.market.ui.profile.recovery.password.ProfileRecoveryPasswordFragment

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
                fragment.presenter.router.exit()
            }
            2 -> {
                ViewUtils.hideKeyboard(fragment)
                val p = fragment.presenter
                val password = fragment.binding.editPassword.text.toString()
                val passwordConfirm = fragment.binding.editPasswordConfirm.text.toString()
                p.setPassword(password, passwordConfirm)
            }
            else -> throw NullPointerException()
        }
    }
}
