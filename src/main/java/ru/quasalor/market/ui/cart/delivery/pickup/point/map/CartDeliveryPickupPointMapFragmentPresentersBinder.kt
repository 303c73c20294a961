/*
 * Moxy presenter binder for the map fragment: it declares one presenter field, gets that presenter
 * from the fragment's scope and assigns it to the fragment's presenter property.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point.map

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.cart.delivery.pickup.point.map.CartDeliveryPickupPointMapPresenter

class `CartDeliveryPickupPointMapFragment$$PresentersBinder` :
    PresenterBinder<CartDeliveryPickupPointMapFragment>() {
    override fun getPresenterFields(): List<PresenterField<CartDeliveryPickupPointMapFragment>> {
        val presenters = ArrayList<PresenterField<CartDeliveryPickupPointMapFragment>>(1)
        presenters.add(PresenterFieldBinder())
        return presenters
    }

    /**
     * The tag string matches the name of the field that bind assigns.
     */
    inner class PresenterFieldBinder : PresenterField<CartDeliveryPickupPointMapFragment>(
        "presenter", null, CartDeliveryPickupPointMapPresenter::class.java
    ) {
        override fun bind(
            target: CartDeliveryPickupPointMapFragment, presenter: MvpPresenter<*>
        ) {
            // The cast holds because providePresenter asks the scope for exactly this class.
            target.presenter = presenter as CartDeliveryPickupPointMapPresenter
        }

        /**
         * The presenter is looked up by class in the fragment's scope rather than built here.
         */
        override fun providePresenter(delegateTag: CartDeliveryPickupPointMapFragment): MvpPresenter<*> {
            return delegateTag.scope.getInstance(
                CartDeliveryPickupPointMapPresenter::class.java
            )
        }
    }
}
