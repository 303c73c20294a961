/*
 * Gives Moxy a new CartDeliveryPickupPointListViewState on each request, the state through which
 * the list presenter's view commands pass.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.CartDeliveryPickupPointListViewState

class `CartDeliveryPickupPointListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CartDeliveryPickupPointListViewState()
}
