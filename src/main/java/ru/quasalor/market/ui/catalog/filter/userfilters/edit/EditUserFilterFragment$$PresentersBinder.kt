/*
 * Wires the fragment's presenter field for Moxy. getPresenterFields returns one PresenterField
 * named "presenter" with no tag. Its providePresenter takes an EditUserFilterPresenter from the
 * fragment's scope, so that scope must already be set up when Moxy asks. bind casts the result and
 * stores it in target.presenter.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.filter.userfilters.edit.EditUserFilterPresenter

class `EditUserFilterFragment$$PresentersBinder` : PresenterBinder<EditUserFilterFragment>() {

    override fun getPresenterFields() = arrayListOf<PresenterField<in EditUserFilterFragment>>(PresenterBinding())

    inner class PresenterBinding : PresenterField<EditUserFilterFragment>("presenter", null, EditUserFilterPresenter::class.java) {
        override fun providePresenter(delegateTarget: EditUserFilterFragment): MvpPresenter<*> {
            return delegateTarget.scope.getInstance(EditUserFilterPresenter::class.java)
        }

        override fun bind(target: EditUserFilterFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as EditUserFilterPresenter
        }
    }
}
