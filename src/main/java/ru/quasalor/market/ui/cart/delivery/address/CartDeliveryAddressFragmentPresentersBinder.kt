/*
 * Moxy binder for CartDeliveryAddressFragment that declares a single presenter field named
 * "presenter", with a null tag and type CartDeliveryAddressPresenter. providePresenter creates the
 * presenter from the fragment's scope. bind only casts both arguments and checks that the fragment
 * is non-null, and it stores nothing on the fragment.
 */
package ru.quasalor.market.ui.cart.delivery.address

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.cart.delivery.address.CartDeliveryAddressPresenter
import java.util.Objects

class `CartDeliveryAddressFragment$$PresentersBinder` : PresenterBinder<CartDeliveryAddressFragment>() {
    override fun getPresenterFields(): List<PresenterField<in CartDeliveryAddressFragment>> {
        val list = ArrayList<PresenterField<in CartDeliveryAddressFragment>>(1)
        list.add(PresenterFieldImpl())
        return list
    }

    /**
     * A wrong target type makes the casts in bind and providePresenter throw ClassCastException.
     */
    inner class PresenterFieldImpl : PresenterField<Any>("presenter", null, CartDeliveryAddressPresenter::class.java) {
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            val fragment = target as CartDeliveryAddressFragment
            presenter as CartDeliveryAddressPresenter
            Objects.requireNonNull(fragment)
        }

        override fun providePresenter(target: Any): MvpPresenter<*> {
            // The presenter instance comes from the fragment's scope rather than a constructor, so
            // it is built by whatever that scope provides.
            return (target as CartDeliveryAddressFragment).scope.getInstance(CartDeliveryAddressPresenter::class.java)
        }
    }
}
