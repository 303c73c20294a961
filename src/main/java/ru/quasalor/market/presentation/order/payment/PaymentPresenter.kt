/*
 * Presenter for the payment screen: it holds an injected URL and, once the first view attaches,
 * tells that view to show it.
 */
package ru.quasalor.market.presentation.order.payment

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.PaymentView

@InjectViewState
class PaymentPresenter @Inject constructor(
        private val url: String,
        val router: AppRouter,
        errorHandler: ErrorHandler
) : BasePresenter<PaymentView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Sent once per presenter, not again on every later attach.
        viewState.showUrl(url)
    }
}
