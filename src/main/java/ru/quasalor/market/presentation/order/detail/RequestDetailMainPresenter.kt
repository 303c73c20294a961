/*
 * Drives the request detail screen. The init block flattens the passed order's fact orders into
 * history rows. loadRequest then fetches the request again by id and, when the fetched copy
 * differs, rebuilds the rows and calls showOrder. showOrder reads historyItems, so the rows must
 * be rebuilt before it runs. A later emission of the account contract closes the screen.
 */
package ru.quasalor.market.presentation.order.detail

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrRpcCondition
import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.order.OrderHistoryLocal
import ru.quasalor.market.entity.order.OrderHistoryLocalType
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.RequestDetailMainView
import unnamed.unwrap
import io.reactivex.disposables.Disposable

@InjectViewState
class RequestDetailMainPresenter @Inject constructor(
    private val order: Order,
    val router: AppRouter,
    private val orderInteractor: OrderInteractor,
    private val accountInteractor: AccountInteractor,
    private val errorHandler: ErrorHandler

) : BasePresenter<RequestDetailMainView>() {

    var historyItems = mutableListOf<OrderHistoryLocal>()

    init {
        // one header row per fact order that has history, followed by its history rows
        historyItems.clear()
        // Example: fact order A with two history entries and fact order B with none give three
        // rows, a header for A and then A's two entries; B adds nothing.
        order.factOrders.forEach {
            if (it.history.isNotEmpty()) {
                historyItems.add(
                    OrderHistoryLocal(
                        it.number,
                        type = OrderHistoryLocalType.HEADER
                    )
                )
                historyItems.addAll(
                    it.history.map { orderHistory ->
                        OrderHistoryLocal(
                            it.number,
                            orderHistory.changes,
                            orderHistory.date,
                            OrderHistoryLocalType.HISTORY
                        )
                    }
                )

            }
        }
        // The constructor argument is never passed to showOrder here; the screen gets an order
        // only if the fetched copy passes the check in loadRequest.
        loadRequest()
        // later account updates close the screen
        accountInteractor.observeContract().skip(1).subscribe {
            // skip(1) drops the first emission, so only emissions after it exit the screen.
            router.exit()
        }.collect()
    }

    fun loadRequest() {
        // Asks GetObjectList for objects of type Request whose id equals this order's id,
        // unsorted, sending the token as a Bearer header.
        val request = LsrRpcRequest(
            "GetObjectList",
            mapOf(
                "type" to "Request",
                "query" to LsrRpcQuery(
                    arrayListOf(
                        LsrRpcCondition(
                            "id",
                            arrayListOf(LsrRpcValue(order.id, "Request")),
                            "="
                        )
                    ),
                    sort = arrayListOf()
                )
            ),
            mapOf("Authorization" to "Bearer ${orderInteractor.authHolder.token}")
        )

        // Work runs on the io scheduler and results arrive on the ui one; loading is shown on
        // subscribe and hidden in doFinally on success and error alike.
        orderInteractor.api.rpcRequest(request)
            .unwrap()
            .subscribeOn(orderInteractor.schedulers.io())
            .observeOn(orderInteractor.schedulers.ui())
            .doOnSubscribe { viewState.showLoading(true) }
            .doFinally { viewState.showLoading(false) }
            .subscribe({
                // Only the first item is used; a null or empty result, or one equal to the order
                // already held, leaves the screen unchanged.
                if (it?.items != null && it.items.isNotEmpty() && it.items[0] != order) {
                    // Same flattening as in init, now from the fetched order, so rows built from
                    // the constructor argument are dropped first.
                    historyItems.clear()
                    it.items[0].factOrders.forEach { fact ->
                        if (fact.history.isNotEmpty()) {
                            historyItems.add(
                                OrderHistoryLocal(
                                    fact.number,
                                    type = OrderHistoryLocalType.HEADER
                                )
                            )
                            historyItems.addAll(
                                fact.history.map { orderHistory ->
                                    OrderHistoryLocal(
                                        fact.number,
                                        orderHistory.changes,
                                        orderHistory.date,
                                        OrderHistoryLocalType.HISTORY
                                    )
                                }
                            )

                        }
                    }
                    showOrder(it.items[0])
                }
            }, {
                // The handler gets the error and a callback that forwards its message text to the
                // view.
                errorHandler.showError(it) { message -> viewState.showMessage(message) }
            }).collect()
    }

    /**
     * Records the order as currentOrder, then sends the header with a flag saying whether any
     * history rows exist.
     */
    fun showOrder(order: Order) {
        currentOrder = order
        viewState.showOrderHeader(
            order,
            historyItems.isNotEmpty()
        )
        if (order.factOrders.isNotEmpty()) {
            viewState.showFactOrders(order)
        } else {
            viewState.showEmptyState(order)
        }
    }



    /** The copy of the request shown last: the argument's first, the fetched one once it differs. */
    var currentOrder: Order = order
        private set

    /**
     * Each subscription made here is passed to BasePresenter's addDisposable.
     */
    private fun Disposable.collect() = addDisposable(this)
}
