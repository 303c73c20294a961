/*
 * Supplies Moxy with a new CartDeliveryAddressViewState on each call, the layer that this address
 * presenter's view commands pass through.
 */
package ru.quasalor.market.presentation.cart.delivery.address

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.CartDeliveryAddressViewState

class `CartDeliveryAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CartDeliveryAddressViewState()
}
