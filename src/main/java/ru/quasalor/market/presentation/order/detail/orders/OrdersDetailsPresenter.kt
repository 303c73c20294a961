/*
 * Passes the injected order's fact orders straight to the view; it makes no request and keeps no
 * state of its own.
 */
package ru.quasalor.market.presentation.order.detail.orders

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.OrdersView

@InjectViewState
class OrdersDetailsPresenter @Inject constructor(
    private val order: Order,
    val interactor: OrderInteractor,
    val router: AppRouter,
    private val resourceManager: ResourceManager,
    val errorHandler: ErrorHandler
) : BasePresenter<OrdersView>() {

    /**
     * Runs for the first attached view only, so the list is sent once per presenter.
     */
    override fun onFirstViewAttach() {
        viewState.showFactOrders(order.factOrders)
    }

}
