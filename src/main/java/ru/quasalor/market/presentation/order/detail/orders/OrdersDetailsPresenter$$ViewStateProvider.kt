/*
 * Supplies Moxy with a new OrdersDetailsViewState whenever it asks for the view state of
 * OrdersDetailsPresenter.
 */
package ru.quasalor.market.presentation.order.detail.orders

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.OrdersDetailsViewState

open class `OrdersDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrdersDetailsViewState();
    }

}
