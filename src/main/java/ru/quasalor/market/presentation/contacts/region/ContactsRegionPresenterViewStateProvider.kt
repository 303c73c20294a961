/*
 * Gives Moxy a fresh ContactsRegionViewState as the view state that ContactsRegionPresenter
 * commands its view through.
 */
package ru.quasalor.market.presentation.contacts.region

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.ContactsRegionViewState

open class `ContactsRegionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ContactsRegionViewState()
}
