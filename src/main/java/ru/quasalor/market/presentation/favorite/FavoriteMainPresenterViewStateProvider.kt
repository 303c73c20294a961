/*
 * Gives Moxy a fresh FavoriteViewState as the view state for FavoriteMainPresenter's view
 * commands.
 */
package ru.quasalor.market.presentation.favorite

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.FavoriteViewState

open class `FavoriteMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FavoriteViewState()
}
