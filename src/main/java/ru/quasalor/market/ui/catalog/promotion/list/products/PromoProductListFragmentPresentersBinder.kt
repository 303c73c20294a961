/*
 * Lets Moxy create and assign the presenter for PromoProductListFragment. providePresenter takes a
 * PromoProductListPresenter from the fragment's Toothpick scope, and bind casts it and stores it
 * in the fragment's presenter property. getPresenterFields reports that single field.
 */
package ru.quasalor.market.ui.catalog.promotion.list.products

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.quasalor.market.presentation.catalog.promotion.list.products.PromoProductListPresenter

class `PromoProductListFragment$$PresentersBinder` : PresenterBinder<PromoProductListFragment>() {

    override fun getPresenterFields(): List<PresenterField<in PromoProductListFragment>> {
        return arrayListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<PromoProductListFragment>(
        "presenter", null, PromoProductListPresenter::class.java
    ) {

        override fun bind(target: PromoProductListFragment, presenter: MvpPresenter<*>) {
            // If Moxy passes any other presenter type, this cast throws ClassCastException.
            target.presenter = presenter as PromoProductListPresenter
        }

        /**
         * The presenter comes from the fragment's scope and is not created here.
         */
        override fun providePresenter(target: PromoProductListFragment): MvpPresenter<*> = target.scope.getInstance(
            PromoProductListPresenter::class.java
        )

    }

}
