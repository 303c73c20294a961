/*
 * Declares RateFragment's single Moxy presenter field, ratePresenter. providePresenter resolves
 * the instance from the fragment's Toothpick scope, and bind stores it.
 */
package ru.quasalor.market.ui.rate

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.rate.RatePresenter

/**
 * Tells Moxy that RateFragment has one presenter field, "ratePresenter", provided by the fragment's scope.
 */
class `RateFragment$$PresentersBinder` : PresenterBinder<RateFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RateFragment>> =
        mutableListOf(PresenterFieldImpl())

    inner class PresenterFieldImpl : PresenterField<RateFragment>("ratePresenter", null, RatePresenter::class.java) {
        override fun bind(target: RateFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes a RatePresenter.
            target.ratePresenter = presenter as RatePresenter
        }

        // The fragment's scope must be open by the time Moxy requests the presenter.
        override fun providePresenter(delegateTarget: RateFragment): MvpPresenter<*> =
            delegateTarget.scope.getInstance(RatePresenter::class.java)
    }
}
