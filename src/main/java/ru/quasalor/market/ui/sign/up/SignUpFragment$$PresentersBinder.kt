/*
 * Gives Moxy SignUpFragment's single presenter field. getPresenterFields returns a new one-element
 * list holding PresenterFieldBinding, whose providePresenter resolves a SignUpPresenter from the
 * fragment's Toothpick scope and whose bind writes it into the fragment's presenter property.
 */
package ru.quasalor.market.ui.sign.up

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.quasalor.market.presentation.sign.up.SignUpPresenter

/**
 * Moxy binder for the single "presenter" field of SignUpFragment.
 */
class `SignUpFragment$$PresentersBinder` : PresenterBinder<SignUpFragment>() {

    inner class PresenterFieldBinding : PresenterField<SignUpFragment>(
            "presenter",
            null,
            SignUpPresenter::class.java) {

        override fun bind(target: SignUpFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever supplies a SignUpPresenter.
            target.presenter = presenter as SignUpPresenter
        }

        /**
         * The presenter comes from the fragment's scope instead of being constructed here, so its
         * dependencies are injected.
         */
        override fun providePresenter(target: SignUpFragment): MvpPresenter<*> {
            // The fragment's scope must already be open when Moxy calls this.
            return target.scope.getInstance(SignUpPresenter::class.java)
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in SignUpFragment>> {
        // Capacity 1 is enough for the one binding added, and a fresh list comes back on every
        // call.
        val list: MutableList<PresenterField<in SignUpFragment>> = ArrayList(1)
        list.add(PresenterFieldBinding())
        return list
    }

}
