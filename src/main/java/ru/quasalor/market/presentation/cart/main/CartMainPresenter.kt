package ru.quasalor.market.presentation.cart.main

import javax.inject.Inject

import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.CartMainRegionMapper
import unnamed.CartMainView
import unnamed.CartUpdateConsumer
import unnamed.ContractUpdateConsumer
import unnamed.EmptyAction
import unnamed.ErrorLogger

class CartMainPresenter @Inject constructor(
    val accountInteractor: AccountInteractor,
    val cartInteractor: CartInteractor,
    val router: AppRouter,
    val errorHandler: ErrorHandler
) : BasePresenter<CartMainView>() {

    /**
     * Stays null until the cart stream emits for the first time.
     */
    var cart: Cart? = null

    /**
     * All three streams start once, when the first view attaches.
     */
    override fun onFirstViewAttach() {
        cartInteractor.observeCart()
            .subscribe(CartUpdateConsumer(this))
            .connect()

        accountInteractor.observeContract()
            .subscribe(ContractUpdateConsumer(this))
            .connect()

        // switchMapCompletable drops the work for the previous region when a new region arrives.
        // Errors are only logged, and each new region emission restarts nothing else.
        accountInteractor.observeRegion()
            .switchMapCompletable(CartMainRegionMapper(this))
            .subscribe(EmptyAction, ErrorLogger)
            .connect()
    }
}
