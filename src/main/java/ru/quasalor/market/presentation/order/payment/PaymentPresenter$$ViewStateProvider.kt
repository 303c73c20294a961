/*
 * Hands Moxy a fresh PaymentViewState whenever it needs the view state for the payment presenter.
 */
package ru.quasalor.market.presentation.order.payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.PaymentViewState

class `PaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PaymentViewState()
}
