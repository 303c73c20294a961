/*
 * Moxy's delegate takes the one field from getPresenterFields and calls providePresenter when no
 * presenter is kept under the "presenter" tag. bind then writes the presenter, kept or new, into
 * the fragment.
 */
package ru.quasalor.market.ui.order.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.quasalor.market.presentation.order.main.OrderMainPresenter

class `OrderMainFragment$$PresentersBinder` : PresenterBinder<OrderMainFragment>() {
    /**
     * A nested class, holding no reference to the binder.
     */
    class OrderPresenterField : PresenterField<OrderMainFragment>(
        "presenter", null, OrderMainPresenter::class.java
    ) {
        override fun bind(delegateView: OrderMainFragment, presenter: MvpPresenter<*>) {
            // The cast assumes the instance came from providePresenter; any other class throws
            // ClassCastException.
            delegateView.presenter = presenter as OrderMainPresenter;
        };

        override fun providePresenter(delegateView: OrderMainFragment): MvpPresenter<*> {
            // Resolved from the fragment's scope, so dependencies come from that scope's bindings
            // instead of being built here.
            return delegateView.scope.getInstance(OrderMainPresenter::class.java);
        };
    }

    override fun getPresenterFields(): MutableList<PresenterField<in OrderMainFragment>> {
        // Capacity 1 matches the single presenter field this view declares.
        val list = ArrayList<PresenterField<in OrderMainFragment>>(1)
        list.add(OrderPresenterField())
        return list
    }
}
