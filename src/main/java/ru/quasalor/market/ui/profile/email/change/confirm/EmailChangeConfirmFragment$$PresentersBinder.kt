/*
 * Moxy binder for EmailChangeConfirmFragment with a single presenter field. It gets
 * EmailChangeConfirmPresenter from the fragment's Toothpick scope and assigns it to the fragment's
 * presenterChange property.
 */
package ru.quasalor.market.ui.profile.email.change.confirm

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.profile.email.change.confirm.EmailChangeConfirmPresenter

class `EmailChangeConfirmFragment$$PresentersBinder` : PresenterBinder<EmailChangeConfirmFragment>() {

    inner class PresenterChangeField :
        PresenterField<EmailChangeConfirmFragment>("presenterChange", null, EmailChangeConfirmPresenter::class.java) {

        override fun bind(target: EmailChangeConfirmFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below only returns
            // EmailChangeConfirmPresenter instances.
            target.presenterChange = presenter as EmailChangeConfirmPresenter
        }

        override fun providePresenter(delegateTag: EmailChangeConfirmFragment): MvpPresenter<*> {
            // Resolving through the fragment's own scope lets the presenter use the bindings that
            // the fragment's installModules adds, such as the TTL wrapper.
            return delegateTag.scope.getInstance(EmailChangeConfirmPresenter::class.java)
        }
    }

    override fun getPresenterFields(): List<PresenterField<in EmailChangeConfirmFragment>> {
        return listOf(PresenterChangeField())
    }
}
