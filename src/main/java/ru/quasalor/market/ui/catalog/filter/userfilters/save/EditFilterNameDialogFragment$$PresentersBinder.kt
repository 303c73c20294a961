/*
 * Gives Moxy a one-entry field list for the name dialog. providePresenter pulls a
 * SaveUserFilterPresenter from target.scope, and bind casts what Moxy hands back and assigns it to
 * target.presenter. The dialog's scope must therefore be able to resolve SaveUserFilterPresenter.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.save

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.filter.userfilters.save.SaveUserFilterPresenter

/**
 * Tells Moxy that EditFilterNameDialogFragment has one presenter field, "presenter": the save
 * dialog's presenter, made from the dialog's scope.
 */
class `EditFilterNameDialogFragment$$PresentersBinder` : PresenterBinder<EditFilterNameDialogFragment>() {

    override fun getPresenterFields(): List<PresenterField<in EditFilterNameDialogFragment>> = listOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<EditFilterNameDialogFragment>("presenter", null, SaveUserFilterPresenter::class.java) {
        override fun bind(target: EditFilterNameDialogFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy supplies a presenter of another type.
            target.presenter = presenter as SaveUserFilterPresenter
        }

        override fun providePresenter(target: EditFilterNameDialogFragment): MvpPresenter<*> =
            target.scope.getInstance(SaveUserFilterPresenter::class.java)
    }
}
