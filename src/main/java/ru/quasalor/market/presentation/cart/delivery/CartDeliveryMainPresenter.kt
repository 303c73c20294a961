/*
 * Sends a create-order RPC built from the chosen delivery address or pickup point, maps the
 * response into an order and shows its number in the view. The call runs on the io scheduler and
 * results return on ui. Loading is shown from subscription until the call ends either way, and
 * failures go through the error handler to a view message. The subscription is handed to disposeBy
 * from the base presenter.
 */
package ru.quasalor.market.presentation.cart.delivery

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.cart.delivery.AddressInfo
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.CartDeliveryMainView
import unnamed.CreateOrderMapper
import unnamed.EventBus
import unnamed.OrderResponseMapper
import unnamed.isStub
import unnamed.setLoading

@InjectViewState
class CartDeliveryMainPresenter @Inject constructor(
    private val orderInteractor: OrderInteractor,
    val router: EventBus,
    private val errorHandler: ErrorHandler
) : BasePresenter<CartDeliveryMainView>() {

    /**
     * Blank strings are sent as null: an address of "  " becomes null through takeIf, and officeId
     * is null when no pickup point is set.
     */
    fun createOrder(addressInfo: AddressInfo) {
        // The request carries the interactor's current token as a Bearer Authorization header.
        orderInteractor.api.rpcRequest(
            LsrRpcRequest(
                "CreateRequest",
                mutableMapOf<String?, Any?>(
                "officeId" to addressInfo.pickupPoint?.id,
                "deliveryAddress" to addressInfo.address.takeIf { !it.isNullOrBlank() },
                "deliveryComment" to addressInfo.comment.takeIf { !it.isNullOrBlank() },
            ).apply {
                // A real contract is attached; a stub one is left out of the request
                if (!orderInteractor.contractHolder.contract.isStub()) {
                    put("contractId", orderInteractor.contractHolder.contract.id)
                }
            },
                headers = mapOf("Authorization" to "Bearer ${orderInteractor.authHolder.token}")
            )
        ).map(OrderResponseMapper)
            .flatMap(CreateOrderMapper(orderInteractor))
            .subscribeOn(orderInteractor.schedulers.io())
            .observeOn(orderInteractor.schedulers.ui())
            .doOnSubscribe { viewState.setLoading(true) }
            .doFinally { viewState.setLoading(false) }
            .subscribe(
                { order ->
                    viewState.showOrderCreated(order.number)
                },
                { e -> errorHandler.showError(e) {
                    viewState.showMessage(it)
                } }
            ).disposeBy()
    }
}
