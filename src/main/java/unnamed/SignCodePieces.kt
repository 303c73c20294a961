/*
 * Supplies the Rx callbacks for the sign-up confirmation, e-mail change, add-to-cart and password
 * recovery chains. Each class keeps a presenter and writes to its viewState, its router or its
 * timer fields. Where an Int type is taken, 0 selects one behaviour and every other value selects
 * the second. Expiry values from the interactor are stored in timeLeftStamp by ResendMapper or
 * StartSuccessHandler.
 */
package unnamed

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.quasalor.market.presentation.catalog.product.addToCart.ProductAddToCartPresenter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import ru.quasalor.market.presentation.profile.email.change.confirm.EmailChangeConfirmPresenter
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.presentation.sign.recovery.confirm.SignRecoveryConfirmPresenter
import ru.quasalor.market.presentation.sign.recovery.password.SignRecoveryPasswordPresenter
import ru.quasalor.market.ui.sign.recovery.password.SignRecoveryPasswordFragment
import ru.quasalor.market.presentation.sign.up.confirm.SignUpConfirmPresenter

// The chain pieces of the code screens: sign-up confirmation and password recovery.

/** EndAccountRegistration's answer: the new account's tokens, saved as on sign-in. */
class SignUpFinishResultHandler(private val interactor: SignInteractor) : Consumer<LsrRpcResponse> {
    override fun accept(response: LsrRpcResponse) {
        // A new SignInResultMapper is made for each response, and its return value is ignored.
        SignInResultMapper(interactor).apply(response)
    }
}

/** Type 0 stops the resend countdown, type 1 shows the confirmation progress. */
class PresenterConsumer(private val type: Int, private val presenter: SignUpConfirmPresenter) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        // Only 0 disposes; any other type, not just 1, shows the progress. A null disposable is
        // skipped.
        if (type == 0) presenter.disposable?.dispose() else presenter.viewState.setLoading(true)
    }
}

/**
 * Type 0 hides the progress when a confirmation ends; type 1 enters the app once the code is
 * accepted.
 */
class PresenterAction(private val type: Int, private val presenter: Any) : Action {
    override fun run() {
        // A presenter of any other class falls through the when and nothing happens. For the three
        // listed classes, any type other than 0 takes the second branch.
        when (presenter) {
            is SignUpConfirmPresenter ->
                if (type == 0) presenter.viewState.setLoading(false)
                else presenter.router.appRouter.newRootScreen(MainScreen())
            // The e-mail change: type 0 hides the progress, type 1 (the new address confirmed) goes back to the profile.
            is EmailChangeConfirmPresenter ->
                if (type == 0) presenter.viewState.setLoading(false)
                else presenter.router.backTo(ProfileMainRoute)
            // The add-to-cart dialog: type 0, the request ended, the button comes back; 1, the cart took it, the dialog closes.
            is ProductAddToCartPresenter ->
                if (type == 0) presenter.viewState.setAddToCartInProgress(false)
                else presenter.viewState.onMeasureUnitChosen(presenter.measureUnit)
        }
    }
}

/** A wrong code (409) shows the server's text; too many tries (419) leaves the screen. */
class SignUpFinishErrorHandler(private val presenter: SignUpConfirmPresenter) : Consumer<Throwable> {
    /**
     * Both outcomes go to handleConfirmError: the first lambda takes the message text, and the
     * second runs with no argument.
     */
    override fun accept(error: Throwable) =
        presenter.errorHandler.handleConfirmError(error, { presenter.viewState.showError(it) }) { presenter.viewState.goBack() }
}

class ResendSubscribeHandler(private val presenter: SignUpConfirmPresenter) : Consumer<Disposable> {
    /**
     * Shows the resend progress on subscribe; ResendFinallyAction is its counterpart that hides
     * it.
     */
    override fun accept(t: Disposable) = presenter.viewState.setResendProgressVisible(true)
}

class ResendFinallyAction(private val presenter: SignUpConfirmPresenter) : Action {
    /**
     * Hides the resend progress once the call is over.
     */
    override fun run() = presenter.viewState.setResendProgressVisible(false)
}

/** The new code's expiry: the countdown starts again. */
class StartSuccessHandler(private val presenter: SignUpConfirmPresenter) : Consumer<Long> {
    override fun accept(expiry: Long) {
        // The expiry is stored before startTimer runs, so it is in place when the countdown
        // begins.
        presenter.timeLeftStamp = expiry
        presenter.startTimer()
    }
}

class StartErrorHandler(private val presenter: SignUpConfirmPresenter) : Consumer<Throwable> {
    /**
     * Errors of the resend call go through the shared error handler into the screen's error text.
     */
    override fun accept(error: Throwable) = presenter.errorHandler.showError(error) { presenter.viewState.showError(it) }
}

// Recovery: the new password (SignRecoveryClickListener) and the code (SignRecoveryConfirmFragment).

fun SignInteractor.recoverySetPassword(phone: String, password: String) = startRestorePassword(phone, password)
/**
 * These forward unchanged to SignInteractor's restore-password calls.
 */
fun SignInteractor.confirmRecoveryCode(code: String) = finishRestorePassword(code)
fun SignInteractor.resendRecoveryCode() = restartRestorePassword()

/**
 * The same router instance, under the name the recovery code uses.
 */
val SignRecoveryPasswordPresenter.flowRouter: AppRouter get() = router

fun SignRecoveryPasswordFragment.goBack() = onBackPressed()

/** IME Done on the confirmation sets the password, as the button does. */
class SignRecoveryDoneAction(private val fragment: SignRecoveryPasswordFragment) : () -> Unit {
    override fun invoke() {
        // performClick runs the button's own listener, so the keyboard and the button share one
        // handler.
        fragment.binding.buttonSetPassword.performClick()
    }
}

class RecoveryRequestFunction(private val presenter: SignRecoveryPasswordPresenter) : Consumer<Disposable> {
    /**
     * Shows the progress on subscribe; RecoveryStartConsumer hides it again.
     */
    override fun accept(t: Disposable) = presenter.viewState.showProgress(true)
}

class RecoveryStartConsumer(private val presenter: SignRecoveryPasswordPresenter) : Action {
    override fun run() = presenter.viewState.showProgress(false)
}

/** The code is sent: on to the code screen with its expiry. */
class RecoverySuccessConsumer(private val presenter: SignRecoveryPasswordPresenter) : Consumer<Long> {
    /**
     * presenter.phone is read when the code arrives and is passed with the expiry to the next
     * screen.
     */
    override fun accept(expiry: Long) = presenter.router.navigateTo(SignRecoveryConfirmScreen(expiry, presenter.phone))
}

/** Type 0 hides the confirmation progress when the call ends; type 1 shows the success dialog. */
class RecoveryResultMapper(private val type: Int, private val presenter: SignRecoveryConfirmPresenter) : Action {
    /**
     * Any type other than 0 shows the success dialog.
     */
    override fun run() = if (type == 0) presenter.viewState.showConfirmProgress(false) else presenter.viewState.showSuccess()
}

/** The confirmation's errors: 409 shows the server's text, 419 leaves the screen. */
class RecoveryConfirmErrorConsumer(val presenter: SignRecoveryConfirmPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) =
        presenter.errorHandler.handleConfirmError(error, { presenter.viewState.showMessage(it) }) { presenter.router.exit() }
}

/** A new code's expiry: kept for the countdown. */
class ResendMapper(private val presenter: SignRecoveryConfirmPresenter) : Function<Long, Long> {
    override fun apply(expiry: Long): Long {
        // Stores the expiry as a side effect and passes the same value on, so later steps of the
        // chain still receive it.
        presenter.timeLeftStamp = expiry
        return expiry
    }
}

class ResendDoOnSubscribe(private val presenter: SignRecoveryConfirmPresenter) : Consumer<Disposable> {
    /**
     * Shows the resend progress on subscribe; ResendSuccessConsumer and ResendErrorConsumer each
     * hide it.
     */
    override fun accept(t: Disposable) = presenter.viewState.showResendProgress(true)
}

class ResendSuccessConsumer(private val presenter: SignRecoveryConfirmPresenter) : Consumer<Long> {
    override fun accept(expiry: Long) {
        // The expiry argument itself is not read here; only the progress and the countdown are
        // touched.
        presenter.viewState.showResendProgress(false)
        presenter.startTimer()
    }
}

class ResendErrorConsumer(private val presenter: SignRecoveryConfirmPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // The progress is hidden before the error is shown, so a failed resend does not leave it
        // spinning.
        presenter.viewState.showResendProgress(false)
        presenter.errorHandler.showError(error) { presenter.viewState.showMessage(it) }
    }
}

/** StartRestorePassword's errors, shown on the new-password step (the profile has its own RecoveryErrorConsumer class). */
fun RecoveryErrorConsumer(presenter: SignRecoveryPasswordPresenter): Consumer<Throwable> =
    Consumer { error -> presenter.errorHandler.showError(error) { presenter.viewState.showMessage(it) } }
