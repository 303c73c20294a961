/*
 * Hands Moxy a fresh TransactionsViewState whenever it needs the view state for the transactions
 * presenter.
 */
package ru.quasalor.market.presentation.order.transactions

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.TransactionsViewState

class `TransactionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TransactionsViewState()
}
