package ru.quasalor.market.presentation.cart.delivery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.CartDeliveryMainViewState

/**
 * Gives Moxy the CartDeliveryMainViewState that this presenter's view commands pass through.
 */
class `CartDeliveryMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CartDeliveryMainViewState()
}
