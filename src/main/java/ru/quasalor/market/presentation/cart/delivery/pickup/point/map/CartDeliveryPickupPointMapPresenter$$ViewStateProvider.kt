/*
 * Gives Moxy a new CartDeliveryPickupPointMapViewState on each request, the state through which
 * the map presenter's view commands pass.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.CartDeliveryPickupPointMapViewState

class `CartDeliveryPickupPointMapPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CartDeliveryPickupPointMapViewState()
}
