/*
 * Hands Moxy a new CategoryListViewState whenever CatalogMainPresenter needs a view state.
 */
package ru.quasalor.market.presentation.catalog.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.CategoryListViewState

class `CatalogMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CategoryListViewState()
}
