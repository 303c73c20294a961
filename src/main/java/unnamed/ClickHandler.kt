package unnamed

import android.view.View
import ru.quasalor.market.ui.sign.recovery.SignRecoveryFragment

class ClickHandler(private val id: Int, private val fragment: Any) :
        View.OnClickListener {
    override fun onClick(v: View) {
        // id picks the action: 0 exits, 1 secondary action, 2 checks the phone; fragment must be a
        // SignRecoveryFragment.
        when (id) {
            0 ->
                (fragment as SignRecoveryFragment).presenter.router.appRouter.exit()
            1 ->
               (fragment as SignRecoveryFragment).onSecondaryActionClick()
            2 -> {
                AppUtils.hideKeyboard(fragment as SignRecoveryFragment)
                val presenter = (fragment as SignRecoveryFragment).presenter
                val phone = (fragment as SignRecoveryFragment).binding.editPhone.text.toString()
                // An invalid number stays here with an error; only a valid one opens the code
                // screen.
                if (!AppUtils.isPhoneValid(phone)) {
                    presenter.viewState.showError(presenter.resourceManager.getString("sign_recovery_error_incorrect_phone"))
                } else {
                    presenter.router.navigateTo(RecoveryCodeScreen(phone))
                }
            }
            else -> throw NullPointerException()
        }
    }
}
