/*
 * Moxy presenter for RateView, created by @InjectViewState and constructed by injection with a
 * request id, an EventBus router, an OrderInteractor and an ErrorHandler, all public properties.
 */
package ru.quasalor.market.presentation.rate

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.EventBus
import unnamed.RateView

@InjectViewState
class RatePresenter @Inject constructor(
    val requestId: String,
    val router: EventBus,
    val orderInteractor: OrderInteractor,
    val errorHandler: ErrorHandler,
) : BasePresenter<RateView>() {

}
