/*
 * Keeps the address typed on the e-mail change screen and checks it locally on submit, before any
 * network call. A valid address is wrapped in a request, stored on the account interactor and sent
 * as an authorized RPC call. Separate consumers handle the start, end, success and failure of that
 * call.
 */
package ru.quasalor.market.presentation.profile.email.change

import android.util.Patterns
import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.account.changeemail.StartChangingAccountEmailRequest
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.EmailChangeErrorConsumer
import unnamed.EmailChangeFinishAction
import unnamed.EmailChangeStartConsumer
import unnamed.EmailChangeSuccessConsumer
import unnamed.EmailChangeView
import unnamed.StartChangingEmailMapper
import unnamed.changeEmailRequest

/**
 * Sends the new address (StartChangingAccountEmail) and opens the code screen.
 */
@InjectViewState
class EmailChangePresenter @Inject constructor(
    val accountInteractor: AccountInteractor,
    val router: AppRouter,
    val errorHandler: ErrorHandler
) : BasePresenter<EmailChangeView>() {

    /** Cancel leaves the e-mail change through the same flow router as Back. */
    val rootRouter: AppRouter get() = router

    /**
     * Holds the latest text from afterEmailChange; submitNewEmail checks and sends whatever is
     * here at that moment.
     */
    private var newEmail: String = ""

    fun afterEmailChange(email: String) {
        newEmail = email
    }

    fun submitNewEmail() {
        // Checked against Android's EMAIL_ADDRESS pattern; on a mismatch the view shows the error
        // and nothing is sent.
        val invalidEmail = !Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()
        if (invalidEmail) {
            viewState.showEmailError(invalidEmail)
            return
        }

        val emailChangeRequest = StartChangingAccountEmailRequest(newEmail)
        // Stored before the call is made, so it stays on the interactor even if the request later
        // fails.
        accountInteractor.changeEmailRequest = emailChangeRequest
        // The start consumer runs when the request is subscribed, and the finish action runs after
        // success, error or disposal. The success consumer receives the submitted address, and the
        // disposable is tied to the presenter.
        val disposable = accountInteractor.api.rpcRequest(LsrRpcRequest("StartChangingAccountEmail", emailChangeRequest, mapOf("Authorization" to "Bearer " + accountInteractor.authHolder.token))).map(StartChangingEmailMapper(accountInteractor)).subscribeOn(accountInteractor.schedulers.io()).observeOn(accountInteractor.schedulers.ui()).doOnSubscribe(EmailChangeStartConsumer(this)).doFinally(EmailChangeFinishAction(this)).subscribe(EmailChangeSuccessConsumer(this, newEmail), EmailChangeErrorConsumer(this))
        addDisposable(disposable)
    }
}
