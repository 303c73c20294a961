/*
 * Moxy binder for CartDeliveryPickupFragment. It registers one presenter field named "presenter",
 * with a null tag, of type CartDeliveryPickupPresenter. It obtains the presenter from the
 * fragment's scope and writes it into the fragment's lateinit presenter property.
 */
package ru.quasalor.market.ui.cart.delivery.pickup

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.cart.delivery.pickup.CartDeliveryPickupPresenter

class `CartDeliveryPickupFragment$$PresentersBinder` : PresenterBinder<CartDeliveryPickupFragment>() {
    override fun getPresenterFields(): List<PresenterField<in CartDeliveryPickupFragment>> {
        val list = ArrayList<PresenterField<in CartDeliveryPickupFragment>>(1)
        list.add(PresenterFieldImpl())
        return list
    }

    inner class PresenterFieldImpl : PresenterField<Any>("presenter", null, CartDeliveryPickupPresenter::class.java) {
        /**
         * This assignment is what later lets the click listener and the view callbacks reach the
         * presenter.
         */
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as CartDeliveryPickupFragment).presenter = presenter as CartDeliveryPickupPresenter
        }

        /**
         * Casting throws ClassCastException if the target is not a CartDeliveryPickupFragment.
         */
        override fun providePresenter(target: Any): MvpPresenter<*> {
            return (target as CartDeliveryPickupFragment).scope.getInstance(CartDeliveryPickupPresenter::class.java)
        }
    }
}
