/*
 * Moxy's delegate takes the single field from getPresenterFields and gets a presenter from
 * providePresenter when none is kept under the tag. bind then stores that presenter in the
 * fragment.
 */
package ru.quasalor.market.ui.catalog.promotion.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.promotion.list.PromotionListPresenter

/**
 * Tells Moxy that PromotionListFragment has one presenter field, "presenter", made by the fragment's
 * providePresenter from its scope.
 */
class `PromotionListFragment$$PresentersBinder` : PresenterBinder<PromotionListFragment>() {

    override fun getPresenterFields(): List<PresenterField<in PromotionListFragment>> = listOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<PromotionListFragment>("presenter", null, PromotionListPresenter::class.java) {
        override fun bind(target: PromotionListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PromotionListPresenter
        }

        // Building the presenter is left to the fragment's own providePresenter, so changes to how
        // it is built belong there.
        override fun providePresenter(target: PromotionListFragment): MvpPresenter<*> = target.providePresenter()
    }
}
