/*
 * Moxy's delegate reads this field list and calls providePresenter when it holds no presenter
 * under the tag. It then calls bind to write that instance into the fragment.
 */
package ru.quasalor.market.ui.catalog.promotion.detail

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.promotion.detail.PromotionDetailPresenter

/**
 * Tells Moxy that PromotionDetailFragment has one presenter field, "detailPresenter", made by the fragment's
 * providePresenter from its scope.
 */
internal class `PromotionDetailFragment$$PresentersBinder` : PresenterBinder<PromotionDetailFragment>() {

    override fun getPresenterFields(): List<PresenterField<in PromotionDetailFragment>> = listOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<PromotionDetailFragment>("detailPresenter", null, PromotionDetailPresenter::class.java) {
        override fun bind(target: PromotionDetailFragment, presenter: MvpPresenter<*>) {
            // The cast expects the instance providePresenter made; a presenter of any other class
            // throws ClassCastException here.
            target.detailPresenter = presenter as PromotionDetailPresenter
        }

        override fun providePresenter(target: PromotionDetailFragment): MvpPresenter<*> = target.providePresenter()
    }
}
