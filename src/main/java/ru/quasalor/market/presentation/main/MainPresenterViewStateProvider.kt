/*
 * Gives Moxy a fresh MainViewState as the view state for MainPresenter's view commands.
 */
package ru.quasalor.market.presentation.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.MainViewState

open class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MainViewState()
}
