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

import unnamed.EventBus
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
     * The region list is read once, when the presenter is constructed.
     */
    val regions = contactsInteractor.regions

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The email is shown only when the account has a non-empty one.
        if (accountInteractor.account.email.isNotEmpty()) {
            viewState.showEmail(accountInteractor.account.email)
        }
        // If no region matches the current id, or the matched region has null contacts,
        // showContacts is never called.
        val region = regions.find { it.id == accountInteractor.regionHolder.currentRegion.id }
        region?.let(ContactRegion::contacts)?.let(viewState::showContacts)
    }
}
