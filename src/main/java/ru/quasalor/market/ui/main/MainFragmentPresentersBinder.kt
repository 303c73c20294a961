/*
 * Moxy's delegate reads the one field below. When no presenter is kept under the "presenter" tag,
 * it calls providePresenter, which resolves MainPresenter from the fragment's scope. bind then
 * writes the presenter into MainFragment.presenter, the one the contacts, retry and back handlers
 * call.
 */
package ru.quasalor.market.ui.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.main.MainPresenter

/**
 * Tells Moxy that MainFragment has exactly one presenter field, named "presenter".
 */
open class `MainFragment$$PresentersBinder` : PresenterBinder<MainFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MainFragment>> {
        // Capacity 1 fits the single field, and a fresh list is built on every call.
        val presenters = ArrayList<PresenterField<in MainFragment>>(1)
        presenters.add(PresenterFieldImpl())
        return presenters
    }

    open inner class PresenterFieldImpl : PresenterField<MainFragment>(
        /* name = */ "presenter",
        null,
        /* type = */ MainPresenter::class.java
    ) {
        override fun bind(target: MainFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MainPresenter
        }

        /**
         * The presenter is taken from the fragment's scope, not built here.
         */
        override fun providePresenter(delegateProvider: MainFragment): MvpPresenter<*> =
            delegateProvider.scope.getInstance(MainPresenter::class.java)
    }
}
