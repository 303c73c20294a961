/*
 * Gives Moxy a new SplashViewState each time it asks for the view state of SplashPresenter.
 */
package ru.quasalor.market.presentation.splash

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.SplashViewState

open class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SplashViewState()
    }
}
