package ru.quasalor.market.presentation.cart.main

import javax.inject.Inject

import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import ru.quasalor.market.entity.cart.CartItem
import ru.quasalor.market.entity.catalog.ProductShort
import unnamed.AppRouter
import unnamed.CartDeliveryMainScreen
import unnamed.CartErrorConsumer
import unnamed.MainScreen
import unnamed.CartMainRegionMapper
import unnamed.CartMainView
import unnamed.CartMainCartConsumer as CartUpdateConsumer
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

    /** The cart last drawn, redrawn when a change fails. */
    val currentCart: Cart get() = cart!!

    /** A row's delete: the item leaves the cart. */
    fun removeItem(item: CartItem) {
        cartInteractor.removeItem(item.product.id)
            .subscribe(EmptyAction, CartErrorConsumer(this))
            .connect()
    }

    /** A suggestion's "add": [quantity] of it goes to the cart. */
    fun addOrRemove(product: ProductShort, quantity: Int) {
        cartInteractor.addItem(product, quantity.toDouble())
            .subscribe(EmptyAction, CartErrorConsumer(this))
            .connect()
    }

    /** The empty cart's "to catalog": the main screen on its catalog tab. */
    fun goToCatalog() {
        router.appRouter.newRootScreen(MainScreen())
    }

    /** "Create request": the delivery screen, over the main screen. */
    fun createOrder() {
        router.appRouter.navigateTo(CartDeliveryMainScreen)
    }

    /** Back on the cart tab asks whether to close the app. */
    fun onBackPressed() {
        viewState.showCloseDialog()
    }
}
