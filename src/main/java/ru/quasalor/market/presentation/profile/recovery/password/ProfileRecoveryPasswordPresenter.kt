/*
 * Validates a new password and its repeat locally, and only then sends the phone and password
 * through recoverySetPassword, showing progress while the request runs.
 */
package ru.quasalor.market.presentation.profile.recovery.password

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.HideProgressConsumer
import unnamed.ProfileRecoveryPasswordView
import unnamed.RecoveryErrorConsumer
import unnamed.RecoveryTimerConsumer
import unnamed.ShowProgressConsumer
import unnamed.ViewUtils
import unnamed.isValidPassword
import unnamed.recoverySetPassword

/**
 * This presenter holds the phone; it checks the new password and its repeat before asking for a
 * code.
 */
@InjectViewState
class ProfileRecoveryPasswordPresenter @Inject constructor(
        val phone: String,
        val signInteractor: SignInteractor,
        val router: AppRouter,
        val errorHandler: ErrorHandler,
) : BasePresenter<ProfileRecoveryPasswordView>() {

    /** Checks the new password and its repeat, then asks for the code (StartRestorePassword). */
    fun setPassword(password: String, passwordConfirm: String) {
        val isInvalidPassword = !ViewUtils.isValidPassword(password)
        // An exact, case-sensitive comparison with no trimming.
        val isInvalidPasswordConfirm = password != passwordConfirm
        // Both checks are computed first, so the view can mark both fields at once rather than
        // stopping at the first error.
        if (!isInvalidPassword && !isInvalidPasswordConfirm) {
            // doOnTerminate hides progress on success or error; the result goes to
            // RecoveryTimerConsumer and a failure to RecoveryErrorConsumer.
            addDisposable(signInteractor.recoverySetPassword(phone, password)
                .doOnSubscribe(ShowProgressConsumer(this))
                .doOnTerminate(HideProgressConsumer(this))
                .subscribe(RecoveryTimerConsumer(this), RecoveryErrorConsumer<Throwable>(this)))
        } else {
            // For example, a valid password with a different repeat gives (false, true).
            viewState.showValidationErrors(isInvalidPassword, isInvalidPasswordConfirm)
        }
    }
}
