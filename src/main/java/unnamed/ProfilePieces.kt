/*
 * Gathers the small RxJava callbacks and adapters behind the profile, e-mail change and password
 * change screens. Subscribe callbacks turn a progress indicator on, actions turn it off or finish
 * a step, and consumers store results on the presenter and push them to its view state, so
 * presenter fields and view state are the state they share. Several classes take an integer kind
 * that picks one of two effects: 0 gives the first, any other value the second. Extension members
 * rename interactor, router and presenter calls to the names their callers use. The e-mail flow
 * turns a server session into an absolute resend deadline that later screens count down to.
 */
package unnamed

import androidx.core.os.bundleOf
import ru.quasalor.market.presentation.catalog.promotion.list.products.PromoProductListPresenter

import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.account.Account
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.account.changeemail.StartChangingAccountEmailRequest
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity.sign.recovery.RecoverySession
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.storage.Prefs
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.presentation.profile.email.change.EmailChangePresenter
import ru.quasalor.market.presentation.profile.email.change.confirm.EmailChangeConfirmPresenter
import ru.quasalor.market.presentation.profile.main.ProfileMainPresenter
import ru.quasalor.market.presentation.profile.recovery.confirm.ProfileRecoveryConfirmPresenter
import ru.quasalor.market.presentation.profile.recovery.password.ProfileRecoveryPasswordPresenter
import ru.quasalor.market.ui.profile.email.change.confirm.EmailChangeConfirmFragment
import ru.quasalor.market.ui.profile.recovery.password.ProfileRecoveryPasswordFragment

// The pieces of the profile screens: the profile, the e-mail change and the password change.

// --- AccountInteractor under the names its callers use ---

val AccountInteractor.contractObservable get() = observeContract()

fun AccountInteractor.refreshAccount(): Completable = fetchAccount()

/**
 * Reads and writes go straight to emailChangeRequest, so both names always see the same value,
 * null included.
 */
var AccountInteractor.changeEmailRequest: StartChangingAccountEmailRequest?
    get() = emailChangeRequest
    set(value) {
        emailChangeRequest = value
    }

/** Fails with the server's error when [response] is not a success; checks the calls that read data. */
object RpcSuccessCheck : Consumer<LsrRpcResponse> {
    /**
     * Throwing from accept ends an RxJava chain built with this consumer with the server's error
     * instead of passing the response on; a successful response passes without effect.
     */
    override fun accept(response: LsrRpcResponse) {
        if (!response.isSuccess) throw response.toException()
    }
}

/**
 * The receiver is ignored; the result depends only on response.
 */
fun Utils.toException(response: LsrRpcResponse): Throwable = response.toException()

// --- The profile ---

/** The profile's account, or the promotion products' contract (see showContractPrices). */
class AccountConsumer(private val presenter: Any) : Consumer<Any> {
    // The presenter's type, not the value's, picks the branch: with a PromoProductListPresenter
    // the value must be a Contract, otherwise the presenter must be a ProfileMainPresenter and the
    // value an Account, or the cast throws ClassCastException.
    override fun accept(value: Any) = when (presenter) {
        is PromoProductListPresenter -> presenter.showContractPrices(value as Contract)
        else -> showAccount(presenter as ProfileMainPresenter, value as Account)
    }
}

/** The account shown: its names reset, the fields filled and made editable, the load over. */
private fun showAccount(presenter: ProfileMainPresenter, account: Account) = with(presenter) {
    // Stored first so the presenter already holds the new account when the name fields are reset
    // and refilled.
    this.account = account
    resetNameFields()
    viewState.showAccount(account)
    viewState.showFirstName(account.firstName)
    viewState.showLastName(account.lastName)
    viewState.showPatronymic(account.patronymic)
    // Editing opens only after the fields hold the account's names, and the load progress is
    // hidden last.
    viewState.setFieldsEditable(true)
    viewState.showLoadProgress(false)
}

class ContractConsumer(private val presenter: ProfileMainPresenter) : Consumer<Contract> {
    override fun accept(contract: Contract) {
        // The presenter keeps its own copy; the view state only replays the latest contract to
        // views.
        presenter.contract = contract
        presenter.viewState.showContract(contract)
    }
}

class SaveAccountCallback(private val presenter: ProfileMainPresenter) : Consumer<Disposable> {
    /**
     * Turns the save progress on as soon as the save is subscribed to, before any result arrives.
     */
    override fun accept(d: Disposable) = presenter.viewState.showSaveProgress(true)
}

/** Kind 0: the save ended, the progress goes. Kind 1: saved, the save bar goes. */
class SaveAccountAction(private val kind: Int, private val presenter: ProfileMainPresenter) : Action {
    /**
     * Any kind other than 0 hides the save bar, not only 1.
     */
    override fun run() = if (kind == 0) presenter.viewState.showSaveProgress(false) else presenter.viewState.showSaveBar(false)
}

class BlockAccountCallback(private val presenter: ProfileMainPresenter) : Consumer<Disposable> {
    override fun accept(d: Disposable) = presenter.viewState.showLoadProgress(true)
}

/** Kind 0: the request ended, the progress goes. Kind 1: the account is blocked; the app offers to close. */
class BlockAccountAction(private val kind: Int, private val presenter: ProfileMainPresenter) : Action {
    /**
     * Any kind other than 0 opens the close dialog, which the view state delivers once.
     */
    override fun run() = if (kind == 0) presenter.viewState.showLoadProgress(false) else presenter.viewState.showCloseAppDialog()
}

/** The session the logout ends: the saved tokens and the token in use. */
class AuthRepository(private val prefs: Prefs, private val authHolder: AuthHolder) {
    /**
     * Clears the stored auth data first, then overwrites the token held in memory, so the session
     * ends in both places.
     */
    fun clear() {
        prefs.clearAuthData()
        authHolder.token = ""
    }
}

class AuthInteractor(val authRepository: AuthRepository)

/**
 * Builds a new AuthInteractor and AuthRepository on every read, both over the presenter's prefs
 * and auth holder, so no instance is kept between reads.
 */
val ProfileMainPresenter.authInteractor: AuthInteractor
    get() = AuthInteractor(AuthRepository(sessionInteractor.prefs, accountInteractor.authHolder))

/** The password change of the signed-in user, [login] being the phone it goes by. */
data class LogoutScreen(val login: String) : FragmentScreen() {
    // The login travels in the fragment's arguments under the key phone, so the fragment must read
    // it under that same key.
    override fun createFragment(): Fragment = ProfileRecoveryPasswordFragment().apply {
        arguments = bundleOf("phone" to login)
    }
}

// --- The e-mail change ---

/** The code screen for [email]; [timeLeftStamp] (ms) is when resend opens. */
data class EmailChangeConfirmScreen(val email: String, val timeLeftStamp: Long) : FragmentScreen() {
    /**
     * Both values go into the arguments under the fragment's own key constants, so the screen can
     * be rebuilt from them after recreation.
     */
    override fun createFragment(): Fragment = EmailChangeConfirmFragment().apply {
        arguments = bundleOf(
            EmailChangeConfirmFragment.ARG_KEY_EMAIL to email,
            EmailChangeConfirmFragment.ARG_KEY_TTL to timeLeftStamp
        )
    }
}

/** StartChangingAccountEmail's session kept on the interactor; gives when resend opens (ms). */
class StartChangingEmailMapper(private val interactor: AccountInteractor) : Function<LsrRpcResponse, Long> {
    /**
     * Checks success first, so a failed response throws before it is parsed or stored. The session
     * is then kept on the interactor and its ttl, in seconds, becomes an absolute time: ttl 60 at
     * a clock of 1,000,000 ms gives 1,060,000; the 1000L keeps the product a Long.
     */
    override fun apply(response: LsrRpcResponse): Long {
        RpcSuccessCheck.accept(response)
        val session: RecoverySession = response.mutate(object : TypeToken<RecoverySession>() {}.type)
        interactor.recoverySession = session
        return System.currentTimeMillis() + session.ttl * 1000L
    }
}

class EmailChangeStartConsumer(private val presenter: EmailChangePresenter) : Consumer<Disposable> {
    override fun accept(d: Disposable) = presenter.viewState.showProgress(true)
}

class EmailChangeFinishAction(private val presenter: EmailChangePresenter) : Action {
    override fun run() = presenter.viewState.showProgress(false)
}

class EmailChangeSuccessConsumer(private val presenter: EmailChangePresenter, private val email: String) : Consumer<Long> {
    override fun accept(timeLeftStamp: Long) {
        // Navigates forward with the e-mail given at construction and the deadline received, which
        // the code screen counts down to.
        presenter.router.navigateTo(EmailChangeConfirmScreen(email, timeLeftStamp))
    }
}

class RetryEmailChangeAction(private val consumer: EmailChangeErrorConsumer) : (String) -> Unit {
    /**
     * Reaches the view through the presenter of the error consumer it was built with.
     */
    override fun invoke(message: String) = consumer.presenter.viewState.showMessage(message)
}

/** Kind 0 stops the countdown, kind 1 shows the confirmation progress. */
class PresenterCallback(private val kind: Int, private val presenter: EmailChangeConfirmPresenter) : Consumer<Disposable> {
    override fun accept(d: Disposable) {
        // Kind 0 disposes the running timer and does nothing when there is none; any other kind
        // shows loading.
        if (kind == 0) presenter.timer?.dispose() else presenter.viewState.setLoading(true)
    }
}

class ErrorConsumer(private val presenter: EmailChangeConfirmPresenter) : Consumer<Throwable> {
    /**
     * The error handler turns the throwable into text, and the lambda passes that text to the view
     * state's showError.
     */
    override fun accept(error: Throwable) = presenter.errorHandler.showError(error) { presenter.viewState.showError(it) }
}

class PresenterErrorConsumer(val presenter: EmailChangeConfirmPresenter) : Consumer<Throwable> {
    /**
     * Unlike ErrorConsumer, the text goes to a PresenterMessageLambda built on this consumer,
     * which is why presenter is public here.
     */
    override fun accept(error: Throwable) = presenter.errorHandler.showError(error, PresenterMessageLambda(this))
}

// --- The password change ---

fun SignInteractor.confirmRecovery(code: String) = finishRestorePassword(code)

fun SignInteractor.resendCode() = restartRestorePassword()

/**
 * Builds a new Navigation over the presenter's router on each read.
 */
val ProfileRecoveryPasswordPresenter.navigation get() = Navigation(router)

/** Ends the password change: back to the flow's first screen, the profile. */
fun AppRouter.finish() = backTo(null)

fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

class HideProgressConsumer(private val presenter: ProfileRecoveryPasswordPresenter) : Action {
    // Hides the form's loading when the chain it is attached to runs this action.
    override fun run() = presenter.viewState.setLoading(false)
}

class RecoveryRetryAction(private val consumer: RecoveryErrorConsumer<*>) : (String) -> Unit {
    /**
     * Shows the message through the view state of the presenter held by the error consumer it was
     * built with.
     */
    override fun invoke(message: String) = consumer.presenter.viewState.showMessage(message)
}

/** Kind 0 stops the countdown, kind 1 shows the confirmation progress. */
class PresenterMapFunction(private val kind: Int, private val presenter: ProfileRecoveryConfirmPresenter) : Consumer<Disposable> {
    override fun accept(d: Disposable) {
        // Kind 0 disposes the countdown subscription if there is one; any other kind shows the
        // progress.
        if (kind == 0) presenter.timerSubscription?.dispose() else presenter.viewState.setProgressVisible(true)
    }
}

/** Kind 0: the confirmation ended, the progress goes. Kind 1: the password is changed. */
class PresenterIndexedAction(private val kind: Int, private val presenter: ProfileRecoveryConfirmPresenter) : Action {
    /**
     * Kind 0 hides the progress; any other kind finishes the screen, which the view state delivers
     * once.
     */
    override fun run() = if (kind == 0) presenter.viewState.setProgressVisible(false) else presenter.viewState.finishScreen()
}

class PresenterErrorHandler(private val presenter: ProfileRecoveryConfirmPresenter) : Consumer<Throwable> {
    /**
     * The error handler's text is shown as a one-shot message.
     */
    override fun accept(error: Throwable) = presenter.errorHandler.showError(error) { presenter.viewState.showMessage(it) }
}

/** A new code was sent: its deadline passes on. */
class ResendCodeFunction(private val presenter: ProfileRecoveryConfirmPresenter) : Function<Long, SingleSource<Long>> {
    /**
     * Wraps the deadline in a Single that emits it as is, so the value passes on unchanged.
     */
    override fun apply(timeLeftStamp: Long): SingleSource<Long> = Single.just(timeLeftStamp)
}

class ResendCodeConsumer(private val presenter: ProfileRecoveryConfirmPresenter) : Consumer<Long> {
    override fun accept(timeLeftStamp: Long) {
        // Stores the new deadline on the presenter, where later countdowns can read it.
        presenter.timeLeftStamp = timeLeftStamp
    }
}

/** The countdown starts again towards the new deadline. */
class ConfirmResultConsumer(private val presenter: ProfileRecoveryConfirmPresenter) : Consumer<Long> {
    /**
     * Ignores its argument and restarts the presenter's timer, so any new deadline has to reach
     * the presenter another way, as ResendCodeConsumer stores it.
     */
    override fun accept(timeLeftStamp: Long) = presenter.startTimer()
}

class ConfirmErrorConsumer(private val presenter: ProfileRecoveryConfirmPresenter) : Consumer<Throwable> {
    /**
     * Turns the error into text through the presenter's error handler and shows it as a one-shot
     * message.
     */
    override fun accept(error: Throwable) = presenter.errorHandler.showError(error) { presenter.viewState.showMessage(it) }
}
