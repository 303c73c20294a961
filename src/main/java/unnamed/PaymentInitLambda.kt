/*
 * Starts payment for a FactOrder. It shows progress, sends an "InitPayment" RPC with the order id,
 * the return and fail URLs, and the session token as a Bearer Authorization header. The request
 * runs on the io scheduler and its result is delivered on the ui scheduler. Success goes to
 * PaymentInitSuccessConsumer together with the parent fragment; failure goes to
 * PaymentInitErrorConsumer.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.order.FactOrder
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation.order.detail.orders.OrdersDetailsPresenter
import ru.quasalor.market.ui.order.detail.orders.OrdersDetailFragment

class PaymentInitLambda(val owner: OrdersDetailFragment) : (FactOrder) -> Unit {

    override fun invoke(factOrder: FactOrder) {
        val presenter: OrdersDetailsPresenter = owner.presenter
        // The parent fragment is read now, before the request starts, and the success consumer
        // gets this value.
        val parentFragment: Fragment? = owner.parentFragment
        presenter.viewState.showProgress(true)
        val interactor: OrderInteractor = presenter.interactor
        val response = interactor.api.rpcRequest(
            LsrRpcRequest(
                "InitPayment",
                mapOf(
                    "returnUrl" to "https://result/success",
                    "failUrl" to "https://result/fail",
                    "orderId" to factOrder.id
                ),
                mapOf("Authorization" to "Bearer " + interactor.session.token)
            )
        ).subscribeOn(interactor.schedulers.io())
        // The subscription is passed to presenter.track and is not kept here.
        presenter.track(
            response.observeOn(interactor.schedulers.ui())
                .subscribe(PaymentInitSuccessConsumer(presenter, parentFragment), PaymentInitErrorConsumer(presenter))
        )
    }
}
