/*
 * Hands Moxy a fresh EmailChangeConfirmViewState whenever it needs the view state for the e-mail
 * change confirmation presenter.
 */
package ru.quasalor.market.presentation.profile.email.change.confirm

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.EmailChangeConfirmViewState

class `EmailChangeConfirmPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EmailChangeConfirmViewState()
}
