/*
 * Moxy's delegate reads the field list and calls providePresenter when nothing is kept under the
 * "presenter" tag. bind then writes the presenter into the fragment.
 */
package ru.quasalor.market.ui.order.detail

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.order.detail.RequestDetailMainPresenter

/** Gives RequestDetailMainFragment the presenter its providePresenter makes. */
class `RequestDetailMainFragment$$PresentersBinder` : PresenterBinder<RequestDetailMainFragment>() {
    /**
     * A nested class, holding no reference to the binder; the tag "presenter" and the class
     * RequestDetailMainPresenter identify the field.
     */
    class PresenterBinding : PresenterField<RequestDetailMainFragment>("presenter", null, RequestDetailMainPresenter::class.java) {
        override fun bind(target: RequestDetailMainFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RequestDetailMainPresenter
        }

        override fun providePresenter(target: RequestDetailMainFragment): MvpPresenter<*> = target.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in RequestDetailMainFragment>> = mutableListOf(PresenterBinding())
}
