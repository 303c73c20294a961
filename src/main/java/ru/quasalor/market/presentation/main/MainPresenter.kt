/*
 * Loads the account and its related data when the main screen first attaches. It keeps the screen
 * in step with the cart, favourites, contract and region streams. Loading runs as one chain whose
 * progress, error and success states are pushed to the view.
 */
package ru.quasalor.market.presentation.main

import javax.inject.Inject

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import moxy.InjectViewState

import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AccountLogoObserver
import unnamed.CartObserver
import unnamed.FavoriteCountObserver
import unnamed.MainErrorMessageAction
import unnamed.MainView
import unnamed.MainRegionConsumer
import unnamed.EventBus

@InjectViewState
class MainPresenter @Inject constructor(
    val cartInteractor: CartInteractor,
    val accountInteractor: AccountInteractor,
    val contactsInteractor: ContactsInteractor,
    val favoriteInteractor: FavoriteInteractor,
    val commonInteractor: CommonInteractor,
    val router: EventBus,
    val resourceManager: ResourceManager,
    val errorHandler: ErrorHandler
) : BasePresenter<MainView>() {

    var timestamp = 0L
    var region: Region? = null
    /**
     * Starts from the contract already held by the account interactor when the presenter is built.
     */
    var contract: Contract = accountInteractor.contractHolder.contract

    fun loadAccount() {
        // Each step starts only after the one before completes, in this order; a failure skips the
        // remaining steps and goes to the error consumer.
        accountInteractor.loadAccount()
            .andThen(accountInteractor.fetchContracts())
            .andThen(cartInteractor.fetchCart())
            .andThen(contactsInteractor.loadContacts())
            .andThen(favoriteInteractor.fetchFavoriteIds())
            .doOnSubscribe(Consumer {
                // The old error is hidden before progress shows, so a repeated load does not
                // display both.
                viewState.showLoadError(false)
            })
            .doOnSubscribe(Consumer {
                viewState.showProgress(true)
            })
            .doFinally(Action {
                // Runs on success, failure or disposal, so the progress indicator is always hidden
                // at the end.
                viewState.showProgress(false)
            })
            .subscribe(Action {
                // Reads the regions that loadContacts fetched earlier in the chain; an empty list
                // passes false.
                viewState.showContactsRegions(contactsInteractor.regions.isNotEmpty())
                viewState.onAccountLoaded()
            }, Consumer {
                viewState.showLoadError(true)
                errorHandler.showError(it, MainErrorMessageAction(this))
            })
            .connect()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadAccount()
        cartInteractor.observeCart().subscribe(CartObserver(this)).connect()
        favoriteInteractor.observeFavoriteIds().subscribe(FavoriteCountObserver(this)).connect()
        accountInteractor.observeContract().subscribe(AccountLogoObserver(this)).connect()
        accountInteractor.observeRegion().subscribe(MainRegionConsumer<Region>(this)).connect()
    }
}
