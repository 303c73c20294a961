/*
 * Tells Moxy the fragment has exactly one presenter field, "presenter". The presenter is resolved
 * from the fragment's DI scope and assigned to that field.
 */
package ru.quasalor.market.ui.order.detail.orders

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.order.detail.orders.OrdersDetailsPresenter

class `OrdersDetailFragment$$PresentersBinder` : PresenterBinder<OrdersDetailFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OrdersDetailFragment>> {
        return mutableListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<OrdersDetailFragment>("presenter", null, OrdersDetailsPresenter::class.java) {

        override fun bind(target: OrdersDetailFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrdersDetailsPresenter
        }

        override fun providePresenter(delegateTag: OrdersDetailFragment): MvpPresenter<*> {
            // The fragment's scope is where configureScope bound the Order, so the presenter can
            // be given it at creation.
            return delegateTag.scope.getInstance(OrdersDetailsPresenter::class.java)
        }

    }
}
