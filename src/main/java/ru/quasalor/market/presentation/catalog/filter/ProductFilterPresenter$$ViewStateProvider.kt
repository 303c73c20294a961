/*
 * Gives Moxy a new ProductFilterViewState each time the filter presenter's view state is
 * requested.
 */
package ru.quasalor.market.presentation.catalog.filter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.ProductFilterViewState

class `ProductFilterPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ProductFilterViewState()
}
