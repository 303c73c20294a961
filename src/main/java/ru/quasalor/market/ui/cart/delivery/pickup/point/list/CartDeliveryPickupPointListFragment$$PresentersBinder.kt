/*
 * Connects CartDeliveryPickupPointListFragment to Moxy by declaring a single presenter field
 * tagged "presenter" of type CartDeliveryPickupPointListPresenter. The presenter is taken from the
 * fragment's scope when Moxy asks for one, and bind then stores the presenter Moxy supplies in the
 * fragment's field, casting it to the declared class.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.cart.delivery.pickup.point.list.CartDeliveryPickupPointListPresenter

class `CartDeliveryPickupPointListFragment$$PresentersBinder` :
    PresenterBinder<CartDeliveryPickupPointListFragment>() {

    inner class PresenterProvider : PresenterField<CartDeliveryPickupPointListFragment>(
        "presenter",
        null,
        CartDeliveryPickupPointListPresenter::class.java
    ) {

        override fun bind(target: CartDeliveryPickupPointListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CartDeliveryPickupPointListPresenter
        }

        override fun providePresenter(target: CartDeliveryPickupPointListFragment): CartDeliveryPickupPointListPresenter {
            // Fetched from the fragment's scope, so that scope must exist before Moxy creates the
            // presenter.
            return target.scope.getInstance(
                CartDeliveryPickupPointListPresenter::class.java
            )
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CartDeliveryPickupPointListFragment>> =
        mutableListOf(PresenterProvider())
}
