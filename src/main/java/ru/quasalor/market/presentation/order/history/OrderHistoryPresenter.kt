/*
 * Shows the order history held in the injected OrderHistoryLocalObj: on the first attach its items
 * go to the view once, with no loading or error path.
 */
package ru.quasalor.market.presentation.order.history

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.order.OrderHistoryLocalObj
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.OrderHistoryView

@InjectViewState
class OrderHistoryPresenter @Inject constructor(
    private val history: OrderHistoryLocalObj,
    val router: AppRouter,
    errorHandler: ErrorHandler
) : BasePresenter<OrderHistoryView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showHistory(history.items)
    }

}
