package ru.quasalor.market.presentation.catalog.filter.userfilters.save

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.EditFilterNameViewState

/**
 * Moxy provider for EditFilterNamePresenter; it builds a fresh EditFilterNameViewState on every
 * call.
 */
class `EditFilterNamePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EditFilterNameViewState()
}
