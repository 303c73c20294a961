/*
 * The single field declared here pairs the tag "presenter" with RequestDetailsPresenter. Moxy's
 * delegate calls providePresenter when it keeps no presenter under that tag, and bind hands the
 * result to the fragment.
 */
package ru.quasalor.market.ui.order.detail.request

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RequestDetailFragment$$PresentersBinder` : PresenterBinder<RequestDetailFragment>() {

    /**
     * An inner class, so each instance belongs to a binder; the presenter class is written with
     * its full name rather than imported.
     */
    inner class RequestDetailsPresenterField : PresenterField<RequestDetailFragment>(
		"presenter", null, ru.quasalor.market.presentation.order.detail.request.RequestDetailsPresenter::class.java) {

        override fun bind(target: RequestDetailFragment?, presenter: MvpPresenter<*>?) {
			// Writes into the fragment's lateinit presenter. A null target or a presenter of
			// another type throws.
			target!!.presenter = presenter as ru.quasalor.market.presentation.order.detail.request.RequestDetailsPresenter
        }

        /**
         * Resolves the presenter from the fragment's own scope, as providePresenter does. A null
         * target or scope throws here.
         */
        override fun providePresenter(target: RequestDetailFragment?): MvpPresenter<*> = target?.scope?.getInstance(ru.quasalor.market.presentation.order.detail.request.RequestDetailsPresenter::class.java)!!

    }

    /**
     * A new list holding the one field is built on every call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in RequestDetailFragment>> = arrayListOf(RequestDetailsPresenterField())

}
