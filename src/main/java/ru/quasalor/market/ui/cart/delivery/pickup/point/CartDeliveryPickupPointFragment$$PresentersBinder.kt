/*
 * Connects the fragment below to the Moxy presenter framework by declaring a single presenter
 * field tagged "presenter" of type CartDeliveryPickupPointPresenter. When asked, it takes that
 * presenter from the fragment's own scope and then writes whatever presenter Moxy supplies back
 * into the fragment's field.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.cart.delivery.pickup.point.CartDeliveryPickupPointPresenter

class `CartDeliveryPickupPointFragment$$PresentersBinder` : PresenterBinder<CartDeliveryPickupPointFragment>() {

    inner class PresenterProvider : PresenterField<CartDeliveryPickupPointFragment>(
        "presenter",
        null,
        CartDeliveryPickupPointPresenter::class.java
    ) {

        override fun bind(target: CartDeliveryPickupPointFragment, presenter: MvpPresenter<*>) {
            // The cast only holds because this field declares CartDeliveryPickupPointPresenter as
            // its class, so Moxy hands back that type.
            target.presenter = presenter as CartDeliveryPickupPointPresenter
        }

        override fun providePresenter(target: CartDeliveryPickupPointFragment): CartDeliveryPickupPointPresenter {
            // The presenter is fetched from the fragment's scope, so the fragment's scope must be
            // ready before Moxy asks for it.
            return target.scope.getInstance(
                CartDeliveryPickupPointPresenter::class.java
            )
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CartDeliveryPickupPointFragment>> =
        mutableListOf(PresenterProvider())
}
