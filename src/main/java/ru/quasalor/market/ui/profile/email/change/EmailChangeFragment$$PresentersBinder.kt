/*
 * Describes EmailChangeFragment's only Moxy presenter, held in changePresenter. Moxy obtains the
 * instance through the fragment's own providePresenter and passes it to bind, which stores it.
 */
package ru.quasalor.market.ui.profile.email.change

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.profile.email.change.EmailChangePresenter

/**
 * Tells Moxy that EmailChangeFragment has one presenter field, "changePresenter", provided by its @ProvidePresenter method.
 */
class `EmailChangeFragment$$PresentersBinder` : PresenterBinder<EmailChangeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EmailChangeFragment>> =
        mutableListOf(PresenterFieldImpl())

    inner class PresenterFieldImpl : PresenterField<EmailChangeFragment>("changePresenter", null, EmailChangePresenter::class.java) {
        override fun bind(target: EmailChangeFragment, presenter: MvpPresenter<*>) {
            // Any presenter that is not an EmailChangePresenter makes this cast throw
            // ClassCastException.
            target.changePresenter = presenter as EmailChangePresenter
        }

        // How the presenter is built is left to the fragment's method.
        override fun providePresenter(delegateTarget: EmailChangeFragment): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }
}
