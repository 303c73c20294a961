/*
 * Supplies Moxy with a fresh SignRecoveryViewState whenever it needs the view state for
 * SignRecoveryPresenter.
 */
package ru.quasalor.market.presentation.sign.recovery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.SignRecoveryViewState

open class `SignRecoveryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SignRecoveryViewState()
}
