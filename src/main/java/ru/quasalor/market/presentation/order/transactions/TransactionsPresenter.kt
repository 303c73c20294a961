/*
 * Loads transactions page by page, with a paginator store driving the list. The store's rendered
 * state goes straight to the view, and each LoadPage side effect becomes a GetObjectList RPC call
 * built from the current sort and offsetId. The result or error of that call goes back through
 * separate consumers, and Error side effects become view messages. reload() clears the list state
 * and resets the paginator; it runs at creation and after every sort change.
 */
package ru.quasalor.market.presentation.order.transactions

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.order.Transaction
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator

import unnamed.CommonHelpers
import unnamed.EventBus
import unnamed.PageLoadSuccess
import unnamed.TransactionListResponseMapper
import unnamed.TransactionsErrorConsumer
import unnamed.TransactionsView

@InjectViewState
class TransactionsPresenter @Inject constructor(
    val router: EventBus,
    val errorHandler: ErrorHandler,
    val paginator: Paginator.Store<Transaction>,
    private val orderInteractor: OrderInteractor
) : BasePresenter<TransactionsView>() {

    /**
     * Cleared by reload(), so a restart or a new sort begins with an empty list.
     */
    val transactions = mutableListOf<Transaction>()
    /**
     * Cursor for the next page: while it is null, pageQuery is null and the first page is
     * requested.
     */
    var offsetId: String? = null
    /**
     * While true, LoadPage gets an empty page instead of a network call; reload() sets it back to
     * false.
     */
    var reloading: Boolean = false

    /**
     * Defaults to newest first, with conditionType "DATE" and asc "DESC"; the asc field carries
     * the direction's name, not a boolean.
     */
    private var sort: LsrSort? =
        LsrSort(conditionType = SortConditionType.DATE.name, asc = SortDirectionType.DESC.name)

    /**
     * Both subscriptions are made before reload(), so the side effects of its Reset are already
     * observed.
     */
    init {
        paginator.render {
            viewState.showPage(it)
        }

        paginator.sideEffects.subscribe {
            if (it is Paginator.SideEffect.LoadPage) {
                if (!reloading) {
                    // Read once here, so the request uses one consistent sort and cursor even if
                    // the fields change while it runs.
                    val currentOffsetId = offsetId
                    val currentSort = sort
                    // Request body of the "GetObjectList" RPC call for transactions
                    val params = mapOf(
                        "type" to "Transaction",
                        "query" to currentSort?.let { lsrSort ->
                            LsrRpcQuery(ArrayList(), sort = arrayListOf(lsrSort))
                        },
                        "pageQuery" to currentOffsetId?.let { id ->
                            CommonHelpers.pageQuery(id, "Transaction", "offsetId")
                        }
                    )
                    // The token is read for each page, so every request carries the token current
                    // at that moment.
                    val headers = mapOf("Authorization" to "Bearer ${orderInteractor.authHolder.token}")
                    // The network call runs on the io scheduler and the result reaches the view on
                    // the ui one. The requested offset goes to PageLoadSuccess, and the disposable
                    // is tied to the presenter.
                    orderInteractor.api
                        .rpcRequest(LsrRpcRequest("GetObjectList", params, headers))
                        .map(TransactionListResponseMapper)
                        .subscribeOn(orderInteractor.schedulers.io())
                        .observeOn(orderInteractor.schedulers.ui())
                        .subscribe(
                            PageLoadSuccess(this, it.offset),
                            TransactionsErrorConsumer(this)
                        )
                        .also(::addDisposable)
                } else paginator.dispatch(Paginator.Action.NewPage(it.offset, emptyList<Transaction>()))
            } else if (it is Paginator.SideEffect.Error)
                // errorHandler turns the paginator error into text, which the view then shows.
                errorHandler.showError(it.error) { message -> viewState.showMessage(message) }
        }.also(::addDisposable)

        reload()
    }

    /**
     * Example: applySort(DATE, ASC) stores LsrSort("DATE", "ASC") and reloads, so the next
     * GetObjectList starts again from the first page in that order.
     */
    fun applySort(type: SortConditionType, direction: SortDirectionType) {
        sort = LsrSort(
            conditionType = type.name,
            asc = direction.name
        )
        reload()
    }

    /**
     * Local state is cleared before Reset is dispatched, so any LoadPage it triggers sees offsetId
     * null and reloading false.
     */
    fun reload() {
        transactions.clear()
        offsetId = null
        reloading = false
        paginator.dispatch(Paginator.Action.Reset)
    }

    /** The page after the loaded ones, asked for as the list nears its end. */
    fun loadNextPage() = paginator.dispatch(Paginator.Action.LoadMore)
}
