/*
 * Keeps editable copies of the account's names and enables saving only when an edit would change
 * the stored account. At construction it resets those copies and subscribes AccountConsumer and
 * ContractConsumer to the account and contract streams. updateSaveButton compares the current
 * fields with account, so it has to run again after either of them changes.
 */
package ru.quasalor.market.presentation.profile.main

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.account.Account
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.SessionInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AccountConsumer
import unnamed.AppRouter
import unnamed.ContractConsumer
import unnamed.ProfileMainView
import unnamed.contractObservable

@InjectViewState
class ProfileMainPresenter @Inject constructor(
        val accountInteractor: AccountInteractor,
        val commonInteractor: CommonInteractor,
        val sessionInteractor: SessionInteractor,
        val resourceManager: ResourceManager,
        val router: AppRouter,
        val errorHandler: ErrorHandler,
) : BasePresenter<ProfileMainView>() {
    var contract: Contract = accountInteractor.contractHolder.contract
    var account: Account = accountInteractor.account

    var firstName: String = account.firstName
    var lastName: String = account.lastName
    var patronymic: String = account.patronymic

    init {
        // The fields now equal the account, so the save button starts disabled.
        resetNameFields()
        addDisposable(accountInteractor.accountSubject
                .subscribeOn(accountInteractor.schedulers.io())
                .observeOn(accountInteractor.schedulers.ui())
                .subscribe(AccountConsumer(this)))
        // No scheduler is set here, so ContractConsumer runs on whichever thread
        // contractObservable emits on.
        addDisposable(accountInteractor.contractObservable
                .subscribe(ContractConsumer(this)))
    }

    fun resetNameFields() {
        firstName = account.firstName
        lastName = account.lastName
        patronymic = account.patronymic
        updateSaveButton()
    }

    // Saving is allowed when any non-blank field differs from the stored account
    fun updateSaveButton() {
        // && binds tighter than ||, so a field counts only when it is both non-blank and changed:
        // a lastName cleared to "" is ignored, but a patronymic changed to any non-blank text
        // enables saving.
        viewState.setSaveButtonEnabled(
                firstName.isNotBlank() && firstName != account.firstName ||
                        lastName.isNotBlank() && lastName != account.lastName ||
                        patronymic.isNotBlank() && patronymic != account.patronymic
        )
    }

    override fun onFirstViewAttach() {
        // Exact match, so any other code, including "ru", hides those fields.
        viewState.setRussianFieldsVisible(commonInteractor.countryCode == "RU")
    }

}
