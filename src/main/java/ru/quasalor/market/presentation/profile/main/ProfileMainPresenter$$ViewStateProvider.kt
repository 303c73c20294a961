/*
 * Supplies Moxy with a new ProfileMainViewState for the commands ProfileMainPresenter sends to its
 * view.
 */
package ru.quasalor.market.presentation.profile.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.ProfileMainViewState

open class `ProfileMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProfileMainViewState()
}
