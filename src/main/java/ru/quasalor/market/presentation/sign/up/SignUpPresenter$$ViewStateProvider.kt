/*
 * Returns a newly built SignUpViewState whenever Moxy asks for the view state of SignUpPresenter.
 */
package ru.quasalor.market.presentation.sign.up

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.SignUpViewState

open class `SignUpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SignUpViewState()
}
