/*
 * Gives Moxy a new ProfileRecoveryViewState as the view state behind SignRecoveryConfirmPresenter,
 * built afresh on each request.
 */
package ru.quasalor.market.presentation.sign.recovery.confirm

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ProfileRecoveryViewState

open class `SignRecoveryConfirmPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProfileRecoveryViewState()
}
