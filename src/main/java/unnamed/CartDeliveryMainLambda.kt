package unnamed

import ru.quasalor.market.presentation.cart.delivery.CartDeliveryMainPresenter

/**
 * Throws ClassCastException if the viewState is not a CartDeliveryMainView.
 */
class CartDeliveryMainLambda(val source: CartDeliveryMainPresenter.Forwarder) : (String) -> Unit{
    override fun invoke(p1: String) {
        (source.presenter.viewState as CartDeliveryMainView).showMessage(p1)
    }
}
