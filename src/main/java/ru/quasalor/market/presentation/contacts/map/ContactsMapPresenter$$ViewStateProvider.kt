/*
 * Supplies Moxy with the view state for ContactsMapPresenter, building a new ContactsMapViewState
 * on each getViewState call.
 */
package ru.quasalor.market.presentation.contacts.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ContactsMapViewState

class `ContactsMapPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ContactsMapViewState()

}
