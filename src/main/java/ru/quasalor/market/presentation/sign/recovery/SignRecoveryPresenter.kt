package ru.quasalor.market.presentation.sign.recovery

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import unnamed.AppRouter
import unnamed.ViewUtils
import unnamed.PhoneInput
import unnamed.RecoveryCodeScreen
import unnamed.SignRecoveryView
import unnamed.getString
import unnamed.isValidPhone

/**
 * Presenter for SignRecoveryView: it holds the entered phone and checks it before the code
 * screen opens.
 */
@InjectViewState
class SignRecoveryPresenter @Inject constructor(val router: AppRouter,
                                                val resourceManager: ResourceManager) : BasePresenter<SignRecoveryView>() {

    /** What the phone mask extracted: the digits after "+7". */
    val vm = PhoneInput()

    /** Checks the phone, then goes on to the new password for it. */
    fun executeSend(phone: String) {
        // An invalid number stays here with an error; only a valid one opens the code
        // screen.
        if (!ViewUtils.isValidPhone(phone)) {
            viewState.showError(resourceManager.getString("sign_recovery_error_incorrect_phone"))
        } else {
            router.navigateTo(RecoveryCodeScreen(phone))
        }
    }
}
