/*
 * Supplies Moxy with a new ProfileRecoveryPasswordViewState for the commands
 * ProfileRecoveryPasswordPresenter sends to its view.
 */
package ru.quasalor.market.presentation.profile.recovery.password

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.ProfileRecoveryPasswordViewState

open class `ProfileRecoveryPasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProfileRecoveryPasswordViewState()
}
