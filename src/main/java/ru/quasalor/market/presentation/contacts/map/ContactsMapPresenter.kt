/*
 * Backs the contacts map screen. It subscribes to the interactor's region stream at construction
 * and passes each emission to a ContactsMapConsumer built around this presenter. The subscription
 * is registered for disposal with the presenter.
 */
package ru.quasalor.market.presentation.contacts.map

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import unnamed.ContactsMapConsumer
import unnamed.ContactsMapView
import unnamed.EventBus

@InjectViewState
class ContactsMapPresenter @Inject constructor(
    val contactsInteractor: ContactsInteractor,
    val router: EventBus
) : BasePresenter<ContactsMapView>() {

    init {
        contactsInteractor.observeRegions()
            .subscribe(ContactsMapConsumer(this))
            .addTo()
    }

    /**
     * Hands the subscription to BasePresenter's addDisposable so its lifetime follows the
     * presenter.
     */
    private fun Disposable.addTo() = addDisposable(this)
}
