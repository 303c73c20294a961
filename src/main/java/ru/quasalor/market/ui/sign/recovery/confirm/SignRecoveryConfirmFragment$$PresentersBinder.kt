/*
 * Lets Moxy fill SignRecoveryConfirmFragment's presenter property. getPresenterFields returns a
 * newly built list with one PresenterFieldImpl; Moxy calls its providePresenter, which relies on
 * the fragment's own method, and passes the result to bind for assignment.
 */
package ru.quasalor.market.ui.sign.recovery.confirm

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.sign.recovery.confirm.SignRecoveryConfirmPresenter

/**
 * Tells Moxy that SignRecoveryConfirmFragment has exactly one presenter field, named "presenter".
 */
open class `SignRecoveryConfirmFragment$$PresentersBinder` : PresenterBinder<SignRecoveryConfirmFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SignRecoveryConfirmFragment>> {
        // Initial capacity 1, since exactly one field is added; a new list is returned on each
        // call.
        val presenters = ArrayList<PresenterField<in SignRecoveryConfirmFragment>>(1)
        presenters.add(PresenterFieldImpl())
        return presenters
    }

    /**
     * Both this class and the binder are open, so subclasses can change how the field is provided
     * or bound.
     */
    open inner class PresenterFieldImpl : PresenterField<SignRecoveryConfirmFragment>(
        /* name = */ "presenter",
        null,
        /* type = */ SignRecoveryConfirmPresenter::class.java
    ) {
        /**
         * The presenter must be a SignRecoveryConfirmPresenter. Any other type fails this cast.
         */
        override fun bind(target: SignRecoveryConfirmFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SignRecoveryConfirmPresenter
        }

        /**
         * The presenter comes from the fragment's @ProvidePresenter method.
         */
        override fun providePresenter(delegateProvider: SignRecoveryConfirmFragment): MvpPresenter<*> =
            delegateProvider.providePresenter()
    }

}
