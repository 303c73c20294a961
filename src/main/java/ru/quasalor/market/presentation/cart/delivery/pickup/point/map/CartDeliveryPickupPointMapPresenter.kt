/*
 * Presents pickup points on a map. From construction, it subscribes to the order interactor's
 * pickup-point and selected-point streams, each handled by its own map consumer given this
 * presenter.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point.map

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter

import unnamed.CartDeliveryPickupPointMapView
import unnamed.MapPickupPointsConsumer
import unnamed.MapSelectedPickupPointConsumer

@InjectViewState
class CartDeliveryPickupPointMapPresenter @Inject constructor(val orderInteractor: OrderInteractor) :
    BasePresenter<CartDeliveryPickupPointMapView>() {

    /**
     * Nothing in this class writes this list, so it holds only what code given this presenter puts
     * in it.
     */
    val pickupPoints = mutableListOf<PickupPoint>()

    init {
        orderInteractor.observePickupPoints()
            .subscribe(MapPickupPointsConsumer(this))
            .connect()
        orderInteractor.observeSelectedPickupPoint()
            .subscribe(MapSelectedPickupPointConsumer(this))
            .connect()
    }
}
