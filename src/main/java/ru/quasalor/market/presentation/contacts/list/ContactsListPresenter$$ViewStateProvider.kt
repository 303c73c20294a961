/*
 * Supplies Moxy with the view state for ContactsListPresenter, building a new
 * ContactsListViewState on each getViewState call.
 */
package ru.quasalor.market.presentation.contacts.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ContactsListViewState

class `ContactsListPresenter$$ViewStateProvider` :ViewStateProvider(){

    override fun getViewState(): MvpViewState<out MvpView> = ContactsListViewState()

}
