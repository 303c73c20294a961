/*
 * Registers SignInFragment's presenter with Moxy. getPresenterFields builds a fresh one-element
 * list holding a PresenterFieldImpl; Moxy asks that field for a presenter through
 * providePresenter, and bind then stores the instance in the fragment's presenter property.
 */
package ru.quasalor.market.ui.sign.`in`

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.sign.`in`.SignInPresenter

/**
 * Tells Moxy that SignInFragment has exactly one presenter field, named "presenter".
 */
open class `SignInFragment$$PresentersBinder` : PresenterBinder<SignInFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SignInFragment>> {
        // Capacity 1 fits the single field added below; a new list is made on every call.
        val presenters = ArrayList<PresenterField<in SignInFragment>>(1)
        presenters.add(PresenterFieldImpl())
        return presenters
    }

    /**
     * Because this class is open, a subclass can override bind or providePresenter.
     */
    open inner class PresenterFieldImpl : PresenterField<SignInFragment>(
        /* name = */ "presenter",
        null,
        /* type = */ SignInPresenter::class.java
    ) {
        /**
         * The presenter must be a SignInPresenter. Any other type fails this cast.
         */
        override fun bind(target: SignInFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SignInPresenter
        }

        /**
         * The presenter comes from the fragment's @ProvidePresenter method.
         */
        override fun providePresenter(delegateProvider: SignInFragment): MvpPresenter<*> =
            delegateProvider.providePresenter()
    }

}
