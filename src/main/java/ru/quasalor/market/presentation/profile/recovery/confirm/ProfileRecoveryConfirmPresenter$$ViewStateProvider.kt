/*
 * Supplies Moxy with a new ProfileRecoveryConfirmViewState for the commands
 * ProfileRecoveryConfirmPresenter sends to its view.
 */
package ru.quasalor.market.presentation.profile.recovery.confirm

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.ProfileRecoveryConfirmViewState

open class `ProfileRecoveryConfirmPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProfileRecoveryConfirmViewState()
}
