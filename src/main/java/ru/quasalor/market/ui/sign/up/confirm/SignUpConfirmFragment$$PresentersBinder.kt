/*
 * Describes SignUpConfirmFragment's presenter to Moxy. getPresenterFields returns a fresh list of
 * one PresenterFieldImpl, whose providePresenter leaves creation to the fragment's own method and
 * whose bind stores the result in the fragment's presenter property.
 */
package ru.quasalor.market.ui.sign.up.confirm

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.sign.up.confirm.SignUpConfirmPresenter

/**
 * Tells Moxy that SignUpConfirmFragment has exactly one presenter field, named "presenter".
 */
open class `SignUpConfirmFragment$$PresentersBinder` : PresenterBinder<SignUpConfirmFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SignUpConfirmFragment>> {
        // Capacity 1 matches the single field, and each call builds its own list.
        val presenters = ArrayList<PresenterField<in SignUpConfirmFragment>>(1)
        presenters.add(PresenterFieldImpl())
        return presenters
    }

    /**
     * Open, like the binder, so a subclass can override how the presenter is provided or bound.
     */
    open inner class PresenterFieldImpl : PresenterField<SignUpConfirmFragment>(
        /* name = */ "presenter",
        null,
        /* type = */ SignUpConfirmPresenter::class.java
    ) {
        /**
         * The presenter must be a SignUpConfirmPresenter. Any other type fails this cast.
         */
        override fun bind(target: SignUpConfirmFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SignUpConfirmPresenter
        }

        /**
         * The presenter comes from the fragment's @ProvidePresenter method.
         */
        override fun providePresenter(delegateProvider: SignUpConfirmFragment): MvpPresenter<*> =
            delegateProvider.providePresenter()
    }

}
