/*
 * Backs the contacts list screen. It subscribes to the interactor's region stream as soon as it is
 * constructed, before any view attaches, and hands each emission to a consumer built around this
 * presenter. The chosen region is kept in selectedRegion.
 */
package ru.quasalor.market.presentation.contacts.list

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import unnamed.ContactsListView
import unnamed.EventBus
import unnamed.SelectedRegionConsumer

@InjectViewState
class ContactsListPresenter @Inject constructor(
    val contactsInteractor: ContactsInteractor,
    val router: EventBus
) : BasePresenter<ContactsListView>() {

    /**
     * Starts null and stays null until a region is assigned.
     */
    var selectedRegion: ContactRegion? = null

    /** The region shown; set once the contacts are loaded. */
    val currentRegion: ContactRegion get() = selectedRegion!!

    /**
     * Subscribing in init starts observing regions at construction. The disposable is stored so it
     * ends with the presenter.
     */
    init {
        contactsInteractor.observeRegions()
            .subscribe(SelectedRegionConsumer(this))
            .addTo()
    }

    private fun Disposable.addTo() = addDisposable(this)
}
