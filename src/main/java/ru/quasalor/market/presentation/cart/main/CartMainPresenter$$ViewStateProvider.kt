/*
 * Gives Moxy a new CartMainViewState each time the cart main presenter's view state is requested.
 */
package ru.quasalor.market.presentation.cart.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.CartMainViewState

class `CartMainPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CartMainViewState()
}
