package ru.quasalor.market.presentation.catalog.filter.userfilters.save

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.SaveUserFilterViewState

/**
 * Moxy provider for EditFilterNamePresenter; it builds a fresh SaveUserFilterViewState on every
 * call.
 */
class `EditFilterNamePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SaveUserFilterViewState()
}
