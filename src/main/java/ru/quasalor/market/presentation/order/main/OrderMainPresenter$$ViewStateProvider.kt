/*
 * Supplies Moxy with a new OrderMainViewState whenever it asks for the view state of the main
 * order presenter.
 */
package ru.quasalor.market.presentation.order.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.OrderMainViewState

class `OrderMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrderMainViewState()
    }
}
