/*
 * Supplies Moxy with a new CartDeliveryPickupPointViewState on each call, the layer this
 * pickup-point presenter's view commands pass through.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.CartDeliveryPickupPointViewState

class `CartDeliveryPickupPointPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CartDeliveryPickupPointViewState()
}
