/*
 * Hands Moxy a newly created SignRecoveryPasswordViewState to use as the view state of
 * SignRecoveryPasswordPresenter on each request.
 */
package ru.quasalor.market.presentation.sign.recovery.password

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.SignRecoveryPasswordViewState

open class `SignRecoveryPasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SignRecoveryPasswordViewState()
}
