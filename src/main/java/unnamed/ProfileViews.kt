/*
 * Declares the view contracts the presenters of the profile, question and rating screens talk to.
 * Each annotated method carries the strategy its view state uses when recording it:
 * AddToEndSingleStrategy keeps the latest call per method as screen state,
 * OneExecutionStateStrategy delivers a call once. Unannotated default methods only forward to an
 * annotated method, so a call under the alias is recorded and replayed exactly as the target.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.account.Account
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.common.Contact

// The views of the profile screens, the question form and the rating form.

interface ProfileMainView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAccount(account: Account)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFirstName(firstName: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLastName(lastName: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPatronymic(patronymic: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoadProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSaveProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSaveBar(isVisible: Boolean)

    /**
     * Forwards to showSaveBar, so on a view state it ends up recorded as a showSaveBar command and
     * shares its strategy and latest value.
     */
    fun setSaveButtonEnabled(isEnabled: Boolean) = showSaveBar(isEnabled)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setFieldsEditable(isEditable: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setRussianFieldsVisible(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showContract(contract: Contract)

    /**
     * One-shot, so errors are not shown again when the screen is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showNameErrors(firstNameHasError: Boolean, lastNameHasError: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCloseAppDialog()
}

interface EmailChangeView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEmailError(emailHasError: Boolean)
}

/** The code screen of the e-mail change, with the names its callers use. */
interface EmailChangeConfirmView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTimeRemaining(seconds: Long)

    /** True: the countdown is over and resend is offered. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setTimerVisible(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setResendProgressVisible(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(message: String)

    /**
     * These aliases carry no annotation and only forward, so setResendEnabled shares state with
     * setTimerVisible, and setProgressVisible and showResendProgress both share it with
     * setResendProgressVisible.
     */
    fun showTimeLeft(seconds: Long) = showTimeRemaining(seconds)
    fun setResendEnabled(isEnabled: Boolean) = setTimerVisible(isEnabled)
    fun setProgressVisible(isVisible: Boolean) = setResendProgressVisible(isVisible)
    fun showResendProgress(isVisible: Boolean) = setResendProgressVisible(isVisible)
    /**
     * Forwards to showError, so a message is delivered once like an error.
     */
    fun showMessage(message: String) = showError(message)
}

interface ProfileRecoveryPasswordView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showValidationErrors(passwordHasError: Boolean, passwordConfirmHasError: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onCancelClicked()

    /**
     * Forwards to setLoading, so either name sets the same replayed loading state.
     */
    fun showProgress(isVisible: Boolean) = setLoading(isVisible)
}

/**
 * Contacts, e-mail and progress are replayed as state; messages, field errors and the success
 * dialog are delivered once.
 */
interface QuestionView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showContacts(contacts: List<Contact>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmail(email: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    /** The comment or the address is wrong: their fields show why. */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFieldErrors()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccessDialog()
}

/**
 * Only progress is replayed as state; the message and the success alert are shown once.
 */
interface RateView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setProgressVisible(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccessAlert()

    /**
     * Forwards to showMessage, so the text is delivered once under showMessage's strategy.
     */
    fun showText(message: String) = showMessage(message)
}
