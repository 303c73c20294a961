/*
 * Hands Moxy a fresh EmailChangeViewState whenever it needs the view state for the e-mail change
 * presenter.
 */
package ru.quasalor.market.presentation.profile.email.change

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.EmailChangeViewState

class `EmailChangePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EmailChangeViewState()
}
