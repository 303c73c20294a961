/*
 * Fills the order filter screen. For a stub contract it only replays the saved filter; otherwise
 * it first loads the contract's accounts over RPC. The loaded accounts go into the accounts list,
 * which applyFilter reads, so the saved filter is applied only once that list is filled. Until
 * then, an account in the filter finds no match and clears the selection. View calls go through
 * Moxy's viewState, and the load's subscription is handed to connect.
 */
package ru.quasalor.market.presentation.order.filter

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrRpcCondition
import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.account.LsrAccountValue
import ru.quasalor.market.entity.order.OrderFilter
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AccountListMapper
import unnamed.EventBus
import unnamed.FilterRetryAction
import unnamed.OrderFilterView
import unnamed.connect

@InjectViewState
class OrderFilterPresenter @Inject constructor(
    private val accountInteractor: AccountInteractor,
    val orderInteractor: OrderInteractor,
    private val errorHandler: ErrorHandler,
    val router: EventBus
) : BasePresenter<OrderFilterView>() {
    /**
     * Accounts of the current contract from the last successful load, the logged-in user included;
     * the methods here leave that user out.
     */
    val accounts = mutableListOf<LsrAccountValue>()

    fun showOtherAccounts() {
        viewState.showAccounts(accounts.filter { !it.isLoggedUser })
    }

    /**
     * Replays a saved filter onto the view. An account id is selected only when it matches a
     * loaded account that is not the logged-in user, so the logged-in user's own id clears the
     * selection. A null account leaves the account controls as they are.
     */
    fun applyFilter(orderFilter: OrderFilter) {
        orderFilter.account?.let {
            val value = accounts.filter { !it.isLoggedUser }.firstOrNull { a -> a.id == it }

            if (value != null) {
                showOtherAccounts()
                viewState.selectAccount(value.id)
            } else {
                viewState.clearAccount()
            }
        }

        // Each known status string turns its option on, and unknown strings are ignored; nothing
        // here turns an option off.
        orderFilter.statusList.forEach {
            when (it) {
                "completed" -> viewState.showCompletedStatus()
                "processing" -> viewState.showProcessingStatus()
                "cancelled" -> viewState.showCancelledStatus()
                "created" -> viewState.showCreatedStatus()
            }
        }
    }

    override fun onFirstViewAttach() {
        // A stub contract skips the account request, so accounts stays empty and any account in
        // the saved filter ends in clearAccount.
        if (accountInteractor.contractHolder.contract.isStub) {
            viewState.showStub()

            orderInteractor.orderFilterHolder.filter?.let { applyFilter(it) }
        } else {
            // Загружаем список аккаунтов по текущему договору
            val disposable = accountInteractor.api.rpcRequest(
                LsrRpcRequest(
                    "GetObjectList",
                    mapOf(
                        "type" to "Account",
                        "query" to LsrRpcQuery(
                            conditions = arrayListOf(
                                LsrRpcCondition(
                                    property = "contractId",
                                    value = arrayListOf(
                                        LsrRpcValue(
                                            value = accountInteractor.contractHolder.contract.id,
                                            type = "Contract"
                                        )
                                    ),
                                    comparisonOperator = "="
                                )
                            )
                        )
                    ),
                    mapOf("Authorization" to "Bearer " + accountInteractor.authHolder.token)
                )
            )
                .map(AccountListMapper.instance)
                .subscribeOn(accountInteractor.schedulers.io())
                .observeOn(accountInteractor.schedulers.ui())
                .doOnSubscribe { viewState.setLoading(true) }
                .doFinally { viewState.setLoading(false) }
                .subscribe({ response ->
                    accounts.clear()
                    // If the response has no items, the list stays cleared, the view is not
                    // refreshed and the filter is not reapplied.
                    response.items?.let {
                        accounts.addAll(it)

                        viewState.refreshAccounts()

                        orderInteractor.orderFilterHolder.filter?.let { applyFilter(it) }
                    }

                }, {

                    errorHandler.showError(it, FilterRetryAction(this))
                })

            connect(disposable)
        }
    }

}
