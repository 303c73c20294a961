/*
 * Provides Moxy with a new SignUpConfirmViewState each time the view state of
 * SignUpConfirmPresenter is requested.
 */
package ru.quasalor.market.presentation.sign.up.confirm

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.SignUpConfirmViewState

open class `SignUpConfirmPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SignUpConfirmViewState()
}
