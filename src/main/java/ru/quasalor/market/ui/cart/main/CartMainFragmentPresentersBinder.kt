/*
 * Tells Moxy how to fill CartMainFragment.presenter. It reports one presenter field, whose binding
 * gets the CartMainPresenter instance from the fragment's scope and assigns it with an unchecked
 * cast.
 */
package ru.quasalor.market.ui.cart.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.cart.main.CartMainPresenter

class `CartMainFragment$$PresentersBinder` :
    PresenterBinder<CartMainFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CartMainFragment>> {
        val list = ArrayList<PresenterField<in CartMainFragment>>(1)
        list.add(PresenterFieldBinding())
        return list
    }

    inner class PresenterFieldBinding : PresenterField<CartMainFragment>(
        "presenter",
        null,
        CartMainPresenter::class.java
    ) {
        override fun bind(t: CartMainFragment?, presenter: MvpPresenter<*>) {
            // t is asserted non-null, so a null target throws NullPointerException.
            t!!.presenter = presenter as CartMainPresenter
        }

        override fun providePresenter(t: CartMainFragment?): MvpPresenter<*> =
            t!!.scope.getInstance(CartMainPresenter::class.java)

    }

}
