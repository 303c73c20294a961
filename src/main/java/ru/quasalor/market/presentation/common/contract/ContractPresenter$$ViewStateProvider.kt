/*
 * Supplies Moxy with the view state for ContractPresenter, building a new ContractViewState on
 * each getViewState call.
 */
package ru.quasalor.market.presentation.common.contract

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ContractViewState

class `ContractPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ContractViewState()

}
