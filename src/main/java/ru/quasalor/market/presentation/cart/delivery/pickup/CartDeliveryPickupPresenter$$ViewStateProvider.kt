/*
 * Supplies Moxy with a new CartDeliveryPickupViewState on each call, through which the pickup
 * presenter's view commands pass.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.CartDeliveryPickupViewState

class `CartDeliveryPickupPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CartDeliveryPickupViewState()
}
