package unnamed

import ru.quasalor.market.presentation.cart.delivery.pickup.point.CartDeliveryPickupPointPresenter

class PickupPointViewStateCallback(val owner: CartDeliveryPickupPointPresenter.c) : (String) -> Unit  {
    override fun invoke(text: String) = (owner.presenter.viewState as CartDeliveryPickupPointView).showText(text)
}
