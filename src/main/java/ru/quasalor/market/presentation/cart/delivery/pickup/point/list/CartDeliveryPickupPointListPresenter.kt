/*
 * Presents the pickup-point list. From construction, it subscribes to the order interactor's
 * pickup-point and selected-point streams, each handled by a consumer given this presenter.
 * showPickupPoints sends the view copies of whatever pickupPoints holds at that moment.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point.list

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter

import unnamed.CartDeliveryPickupPointListView
import unnamed.PickupPointsConsumer
import unnamed.SelectedPickupPointConsumer
import unnamed.setPickupPoints

@InjectViewState
class CartDeliveryPickupPointListPresenter @Inject constructor(val orderInteractor: OrderInteractor) :
    BasePresenter<CartDeliveryPickupPointListView>() {

    val pickupPoints = mutableListOf<PickupPoint>()

    init {
        // Subscribing in init makes both streams live from construction, before any view attaches.
        orderInteractor.observePickupPoints()
            .subscribe(PickupPointsConsumer(this))
            .connect()
        orderInteractor.observeSelectedPickupPoint()
            .subscribe(SelectedPickupPointConsumer(this))
            .connect()
    }

    fun showPickupPoints() {
        // Each point goes through copy(), so the view gets new PickupPoint objects rather than the
        // ones kept in pickupPoints.
        viewState.setPickupPoints(pickupPoints.map { it.copy() })
    }
}
