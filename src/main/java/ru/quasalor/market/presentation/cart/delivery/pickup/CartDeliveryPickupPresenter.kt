/*
 * Mirrors the interactor's pickup point into the view and opens the pickup-point screen on
 * request. The subscription starts in init, so every value emitted after construction is stored in
 * pickupPoint and shown.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter

import unnamed.CartDeliveryPickupView
import unnamed.CartDeliveryPickupPointScreen
import unnamed.EventBus
import unnamed.getDataOrNull
import unnamed.observePickupPoint

@InjectViewState
class CartDeliveryPickupPresenter @Inject constructor(
    private val orderInteractor: OrderInteractor,
    private val router: EventBus
) : BasePresenter<CartDeliveryPickupView>() {

    var pickupPoint: PickupPoint? = null

    init {
        orderInteractor.observePickupPoint()
            .subscribe {
                // A null result still overwrites the stored point and is passed to the view as it
                // is.
                pickupPoint = it.getDataOrNull()
                viewState.showPickupPoint(pickupPoint)
            }
            .disposeBy()
    }

    /** The pickup tab's button: the pickup-point screen (list and map). */
    fun onSelectPointClicked() {
        router.navigateTo(CartDeliveryPickupPointScreen)
    }
}
