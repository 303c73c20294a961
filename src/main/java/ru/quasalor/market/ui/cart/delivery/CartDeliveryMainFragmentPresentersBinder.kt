/*
 * Registers a single presenter field with Moxy for CartDeliveryMainFragment. It is named
 * "presenter", has a null tag and the type CartDeliveryMainPresenter. Moxy asks providePresenter
 * for an instance, which comes from the fragment's scope, and then bind assigns it to the
 * fragment's lateinit field.
 */
package ru.quasalor.market.ui.cart.delivery

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.cart.delivery.CartDeliveryMainPresenter

class `CartDeliveryMainFragment$$PresentersBinder`()  : PresenterBinder<CartDeliveryMainFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CartDeliveryMainFragment>> {
        return (arrayListOf<PresenterField<in CartDeliveryMainFragment>>(PresenterFieldBinder()))
    }

    inner class PresenterFieldBinder : PresenterField<CartDeliveryMainFragment>("presenter", null, CartDeliveryMainPresenter::class.java) {
        override fun bind(target: CartDeliveryMainFragment, presenter: MvpPresenter<*>) {
            // The cast succeeds only when Moxy hands back the instance made by providePresenter
            // for this field.
            target.presenter = presenter as CartDeliveryMainPresenter
        }

        override fun providePresenter(delegateTarget: CartDeliveryMainFragment): MvpPresenter<*> {
            return delegateTarget.scope.getInstance(CartDeliveryMainPresenter::class.java)
        }
    }

}
