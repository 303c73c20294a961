/*
 * Tells Moxy how to fill SignRecoveryFragment's presenter. getPresenterFields returns a new
 * single-item list of PresenterFieldImpl, whose providePresenter calls through to the fragment and
 * whose bind assigns the returned presenter to the fragment's property.
 */
package ru.quasalor.market.ui.sign.recovery

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.sign.recovery.SignRecoveryPresenter

/**
 * Tells Moxy that SignRecoveryFragment has exactly one presenter field, named "presenter".
 */
open class `SignRecoveryFragment$$PresentersBinder` : PresenterBinder<SignRecoveryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SignRecoveryFragment>> {
        // The list is sized for exactly the one field it holds, and each call builds a separate
        // list.
        val presenters = ArrayList<PresenterField<in SignRecoveryFragment>>(1)
        presenters.add(PresenterFieldImpl())
        return presenters
    }

    /**
     * The class is open, so a subclass of the binder may replace bind or providePresenter.
     */
    open inner class PresenterFieldImpl : PresenterField<SignRecoveryFragment>(
        /* name = */ "presenter",
        null,
        /* type = */ SignRecoveryPresenter::class.java
    ) {
        /**
         * The presenter must be a SignRecoveryPresenter. Any other type fails this cast.
         */
        override fun bind(target: SignRecoveryFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SignRecoveryPresenter
        }

        /**
         * The presenter comes from the fragment's @ProvidePresenter method.
         */
        override fun providePresenter(delegateProvider: SignRecoveryFragment): MvpPresenter<*> =
            delegateProvider.providePresenter()
    }

}
