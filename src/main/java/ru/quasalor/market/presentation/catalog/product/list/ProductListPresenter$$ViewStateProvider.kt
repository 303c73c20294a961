/*
 * Supplies the Moxy view state object that ProductListPresenter uses to remember and replay
 * commands to its view.
 */
package ru.quasalor.market.presentation.catalog.product.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.ProductListViewState

class `ProductListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ProductListViewState()

}
