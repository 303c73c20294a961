/*
 * Shows the account's contracts with the injected contract marked as selected. The presenter keeps
 * its own copies of the holder's contracts at construction. It marks the selection on those copies
 * and publishes them once, when the first view attaches.
 */
package ru.quasalor.market.presentation.common.contract

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import unnamed.ContractScreen
import unnamed.ContractView
import unnamed.EventBus

@InjectViewState
class ContractPresenter @Inject constructor(
    val contract: Contract,
    val type: ContractScreen.ContractType,
    val accountInteractor: AccountInteractor,
    val router: EventBus
) : BasePresenter<ContractView>() {

    // Copies, so that selection changes do not touch the interactor's contracts
    val contracts: List<Contract> = this.accountInteractor.contractHolder.items.map { it.copy() }

    /**
     * Sends copies rather than the presenter's list, so the view can never change the selection
     * state kept here.
     */
    fun publishContracts() {
        val list = contracts.map { it.copy() }
        viewState.showContracts(list)
    }

    /**
     * Selection matches by id. If no contract has the injected contract's id, the list is
     * published with nothing newly selected. An empty holder publishes an empty list.
     */
    override fun onFirstViewAttach() {
        if (contracts.isNotEmpty()) {
            contracts.firstOrNull { it.id == contract.id }?.selected = true
        }
        publishContracts()
    }

}
