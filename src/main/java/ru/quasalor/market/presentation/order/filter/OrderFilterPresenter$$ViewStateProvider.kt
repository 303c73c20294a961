/*
 * Supplies Moxy with a new OrderFilterViewState whenever it asks for the view state of the order
 * filter presenter.
 */
package ru.quasalor.market.presentation.order.filter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.OrderFilterViewState

class `OrderFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrderFilterViewState()
    }
}
