/*
 * Drives the paged, sorted and filtered order list of the current contract through a Paginator
 * store. Paging actions go in through proceed, and the store answers with LoadPage side effects.
 * The presenter turns each of these into a GetObjectList RPC request built from the contract, the
 * saved filter, the sort and the offset of the last loaded order. Results come back through
 * onPageLoaded or onPageError, which pass NewPage or PageError back to the store. A sort change,
 * or any filter emission after the first, calls reset to start again from page one.
 */
package ru.quasalor.market.presentation.order.main

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrRpcCondition
import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator

import unnamed.AppRouter
import unnamed.OrderContractConsumer
import unnamed.OrderListMapper
import unnamed.OrderLoadedConsumer
import unnamed.OrderMainView
import unnamed.OrderMessageAction
import unnamed.OrderPageError
import unnamed.OrderPageSuccess
import unnamed.connect
import ru.quasalor.market.entity.OrderListResponse

@InjectViewState
class OrderMainPresenter @Inject constructor(
    private val accountInteractor: AccountInteractor,
    val router: AppRouter,
    private val errorHandler: ErrorHandler,
    private val paginator: Paginator.Store<Order>,
    private val orderInteractor: OrderInteractor
) : BasePresenter<OrderMainView>() {
    /**
     * Id of the last order received, sent as the next page's offsetId; null means start from the
     * beginning.
     */
    private var pageOffsetId: String? = null

    /**
     * Set from the last response's isLastPage; once true, later page loads are answered locally
     * with an empty page.
     */
    private var exhausted = false

    /**
     * All orders loaded since the last reset, in the order they arrived.
     */
    val orders = mutableListOf<Order>()

    /**
     * Starts as newest first by date; setSort replaces it.
     */
    private var sort: LsrSort? = LsrSort(SortConditionType.DATE.name, SortDirectionType.DESC.name)

    init {
        // The renderer and the side-effect subscription are set up before the reset() at the end
        // of init, so the first Refresh is rendered and its LoadPage is handled here.
        paginator.setRenderer { state -> viewState.renderPageState(state) }
        val disposable = paginator.sideEffects.subscribe { sideEffect ->
            when (sideEffect) {
                is Paginator.SideEffect.LoadPage -> {
                    val currentPage = sideEffect.currentPage

                    if (!exhausted) {
                        // The offset and sort are read once, so the request matches the state at
                        // the time the load was asked for.
                        val offsetId = pageOffsetId
                        val currentSort = sort
                        val query = if (currentSort != null) {
                            val conditions = arrayListOf<LsrRpcCondition>()
                            conditions.add(
                                LsrRpcCondition(
                                    "contractId",
                                    arrayListOf(LsrRpcValue(orderInteractor.contractHolder.contract.id, "Contract")),
                                    "="
                                )
                            )
                            // The saved account narrows the orders through an IN condition holding
                            // that one account id.
                            orderInteractor.orderFilterHolder.filter?.account?.let {
                                conditions.add(LsrRpcCondition("accountId", arrayListOf(LsrRpcValue(it, "Account")), "IN"))
                            }
                            // The filter's statuses go in as a single IN condition over the whole
                            // list.
                            orderInteractor.orderFilterHolder.filter?.statusList?.let {
                                conditions.add(LsrRpcCondition("status", it, "IN"))
                            }
                            LsrRpcQuery(conditions, sort = arrayListOf(currentSort))
                        } else {
                            // Without a sort, no query is sent, so neither the contract condition
                            // nor the filter conditions apply.
                            null
                        }

                        val disposable = orderInteractor.api.rpcRequest(
                            LsrRpcRequest(
                                "GetObjectList",
                                mapOf(
                                    "type" to "Request",
                                    "query" to query,
                                    // Следующая страница загружается начиная с последнего полученного заказа
                                    "pageQuery" to offsetId?.let { mapOf("offsetId" to LsrRpcValue(it, "Request")) }
                                ),
                                mapOf("Authorization" to "Bearer " + orderInteractor.authHolder.token)
                            )
                        )
                            .map(OrderListMapper.instance)
                            .subscribeOn(orderInteractor.schedulers.io())
                            .observeOn(orderInteractor.schedulers.ui())
                            .subscribe(
                                OrderPageSuccess(this, currentPage),
                                OrderPageError(this)
                            )

                        connect(disposable)
                    } else {
                        // все заказы уже загружены, возвращаем текущую страницу пустой
                        paginator.proceed(Paginator.Action.NewPage(currentPage, listOf<Order>()))
                    }
                }

                is Paginator.SideEffect.Error -> {
                    errorHandler.showError(sideEffect.error, OrderMessageAction(ErrorConsumer(this)))
                }
            }
        }

        connect(disposable)

        val disposable2 = accountInteractor.observeContract().subscribe(OrderContractConsumer(this))
        connect(disposable2)

        // Следим, чтобы перезагрузить заказы при изменении фильтра
        val filterHolder = orderInteractor.orderFilterHolder
        val disposable3 = filterHolder.filterSubject
            .subscribeOn(filterHolder.schedulers.io())
            .observeOn(filterHolder.schedulers.ui())
            .skip(1)
            .subscribe(OrderLoadedConsumer(this))
        connect(disposable3)

        reset()
    }

    /**
     * Сортировка заказов
     */
    fun setSort(type: SortConditionType, direction: SortDirectionType) {
        // For example, setSort(DATE, ASC) stores the two enum names and reloads from page one in
        // the new order.
        sort = LsrSort(type.name, direction.name)

        reset()
    }

    /**
     * Сброс загруженных значений
     */
    fun reset() {
        // Cleared before Refresh, so the page load it leads to starts from the first page rather
        // than an old offset. A page still loading from before is dropped when it comes.
        resets++
        orders.clear()
        // With no offset, the next request sends a null pageQuery, which starts from the first
        // page.
        pageOffsetId = null
        exhausted = false
        paginator.proceed(Paginator.Action.Refresh)
    }

    /** How many times the list started again; a page answers only the load it was asked in. */
    var resets = 0
        /**
         * Only reset changes the count, adding one on each call; the call in init makes it 1.
         */
        private set

    /** The next page after the loaded ones, asked for as the list nears its end. */
    fun loadNextPage() {
        paginator.proceed(Paginator.Action.LoadMore)
    }

    /** A page arrived: the next one starts after its last request, and the last page ends the list. */
    fun onPageLoaded(page: Int, response: OrderListResponse) {
        // A null item list counts as an empty page.
        val items = response.items.orEmpty()
        orders.addAll(items)
        // An empty page keeps the previous offset; a page of 20 orders sets the offset to the id
        // of the 20th order.
        items.lastOrNull()?.let { pageOffsetId = it.id }
        // After the last page, later LoadPage requests skip the network and return an empty page.
        exhausted = response.isLastPage
        paginator.proceed(Paginator.Action.NewPage(page, items))
    }

    fun onPageError(error: Throwable) {
        // Any Error side effect the store emits is shown through errorHandler in init.
        paginator.proceed(Paginator.Action.PageError(error))
    }

    /** The error messages' owner. */
    class ErrorConsumer(val owner: OrderMainPresenter)
}
