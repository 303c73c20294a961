/*
 * getPresenterFields gives Moxy's delegate one field. When nothing is kept under the "presenter"
 * tag, the delegate calls providePresenter, which resolves OrderHistoryPresenter from the
 * fragment's scope. bind then writes that presenter into the fragment.
 */
package ru.quasalor.market.ui.order.history

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.quasalor.market.presentation.order.history.OrderHistoryPresenter

class `OrderHistoryFragment$$PresentersBinder` : PresenterBinder<OrderHistoryFragment>() {
    /**
     * A nested class, holding no reference to the binder.
     */
    class OrderPresenterField : PresenterField<OrderHistoryFragment>(
        "presenter", null, OrderHistoryPresenter::class.java
    ) {
        override fun bind(delegateView: OrderHistoryFragment, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy passing back the instance created by providePresenter.
            delegateView.presenter = presenter as OrderHistoryPresenter
        }

        override fun providePresenter(delegateView: OrderHistoryFragment): MvpPresenter<*> {
            // Taken from the fragment's scope instead of constructed here, so the presenter gets
            // its dependencies from that scope's bindings.
            return delegateView.scope.getInstance(OrderHistoryPresenter::class.java)
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in OrderHistoryFragment>> {
        // Capacity 1 fits the single field, and a fresh list is built on each call.
        val list = ArrayList<PresenterField<in OrderHistoryFragment>>(1)
        list.add(OrderPresenterField())
        return list
    }
}
