/*
 * Requests the list of offices as soon as the presenter is built. The response is mapped to items
 * and then through PickupPointsMapper, whose value ignoreElement drops, so only completion or
 * failure reaches the view. loadPickupPoints is public and can be called again.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.CartDeliveryPickupPointView
import unnamed.EventBus
import unnamed.ItemsMapper
import unnamed.PickupPointsMapper
import unnamed.onLoadingComplete
import unnamed.setErrorVisible
import unnamed.setLoading

@InjectViewState
class CartDeliveryPickupPointPresenter @Inject constructor(
    private val orderInteractor: OrderInteractor,
    val router: EventBus,
    private val errorHandler: ErrorHandler
) : BasePresenter<CartDeliveryPickupPointView>() {

    init {
        loadPickupPoints()
    }

    /**
     * Each call hides the error and shows loading on subscribe. A failure makes the error visible
     * and shows a message, and loading is switched off on both outcomes.
     */
    fun loadPickupPoints() {
        orderInteractor.api.rpcRequest(
            LsrRpcRequest(
                "GetObjectList",
                mapOf("type" to "Office"),
                headers = mapOf("Authorization" to "Bearer ${orderInteractor.authHolder.token}")
            )
        )
            .map(ItemsMapper)
            .flatMap(PickupPointsMapper(orderInteractor))
            .ignoreElement()
            .subscribeOn(orderInteractor.schedulers.io())
            .observeOn(orderInteractor.schedulers.ui())
            .doOnSubscribe { viewState.setLoading(true) }
            .doOnSubscribe { viewState.setErrorVisible(false) }
            .doFinally { viewState.setLoading(false) }
            .subscribe(
                { viewState.onLoadingComplete() },
                { e ->
                    viewState.setErrorVisible(true)
                    errorHandler.showError(e, viewState::showMessage)
                }
            ).disposeBy()
    }
}
