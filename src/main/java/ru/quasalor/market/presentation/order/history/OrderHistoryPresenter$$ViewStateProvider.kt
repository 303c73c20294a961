/*
 * Supplies Moxy with a new OrderHistoryViewState whenever it asks for the view state of the order
 * history presenter.
 */
package ru.quasalor.market.presentation.order.history

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.OrderHistoryViewState

class `OrderHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrderHistoryViewState()
    }
}
