/*
 * Prefills the question screen with the account's e-mail and the current region's contacts, then
 * sends the question as a SendQuestion RPC carrying the auth holder's bearer token. sendQuestion
 * reads the public fields as they stand when it is called, and it validates through the
 * commentValid and emailValid flags rather than the text itself. Success opens a dialog, and
 * errors go to errorHandler.
 */
package ru.quasalor.market.presentation.question

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.di.OrderId
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import ru.quasalor.market.entity.LsrRpcRequest
import unnamed.EventBus
import unnamed.RpcResponseChecker
import unnamed.ProductFilterHolder
import unnamed.QuestionView

@InjectViewState
class QuestionPresenter @Inject constructor(
        @OrderId val orderId: ProductFilterHolder<String?>,
        val router: EventBus,
        val orderInteractor: OrderInteractor,
        val accountInteractor: AccountInteractor,
        contactsInteractor: ContactsInteractor,
        val errorHandler: ErrorHandler,
) : BasePresenter<QuestionView>() {
    /**
     * Read once, at construction.
     */
    val regions = contactsInteractor.regions

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        if (accountInteractor.account.email.isNotEmpty()) {
            viewState.showEmail(accountInteractor.account.email)
        }
        // Matched by id against the current region; if no region matches, no contacts are shown.
        val region = regions.find { it.id == accountInteractor.regionHolder.currentRegion.id }
        region?.let(ContactRegion::contacts)?.let(viewState::showContacts)
    }

    var comment: String = ""
    var email: String = ""
    /** How the answer comes back: "email" or "phone". */
    var communicationType: String = "email"
    var commentValid: Boolean = false
    var emailValid: Boolean = false

    /** Sends the question (SendQuestion) once the comment, and the address when answered by e-mail, are right. */
    fun sendQuestion() {
        val byEmail = communicationType == "email"
        // Reads as !commentValid || (byEmail && !emailValid), so in phone mode an invalid e-mail
        // does not block sending.
        if (!commentValid || byEmail && !emailValid) {
            viewState.showFieldErrors()
            return
        }
        // For example, phone mode with no order id sends only communicationType and comment.
        val data = mutableMapOf<String, Any>("communicationType" to communicationType, "comment" to comment)
        orderId.filter?.let { data["orderId"] = it }
        if (byEmail) data["email"] = email
        // The Completable ends only when the source from RpcResponseChecker does, and its error
        // reaches errorHandler; doFinally hides progress on success, error or disposal.
        addDisposable(orderInteractor.api.rpcRequest(LsrRpcRequest("SendQuestion", data, mapOf("Authorization" to "Bearer " + orderInteractor.authHolder.token)))
            .flatMapCompletable { RpcResponseChecker.apply(it) as io.reactivex.CompletableSource }
            .subscribeOn(orderInteractor.schedulers.io())
            .observeOn(orderInteractor.schedulers.ui())
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribe({ viewState.showSuccessDialog() }, { error -> errorHandler.showError(error) { viewState.showMessage(it) } }))
    }
}
