/*
 * Gives Moxy a fresh BaseViewState on each getViewState call for ApplicationPresenter's view.
 */
package ru.quasalor.market.presentation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.BaseViewState

class `ApplicationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return BaseViewState()
    }
}
