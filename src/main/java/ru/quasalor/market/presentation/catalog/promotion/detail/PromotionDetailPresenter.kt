/*
 * Presents one injected promotion by passing it to the view state once, when Moxy attaches the
 * first view, after the base presenter's own setup.
 */
package ru.quasalor.market.presentation.catalog.promotion.detail

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.presentation._global.BasePresenter

import unnamed.AppRouter
import unnamed.PromotionDetailView

@InjectViewState
class PromotionDetailPresenter @Inject internal constructor(
        val promotion: Promotion,
        val router: AppRouter
) : BasePresenter<PromotionDetailView>() {

    override fun onFirstViewAttach() {
        // Runs first so BasePresenter's first-attach work is done before the promotion is shown.
        super.onFirstViewAttach()
        viewState.showPromotion(promotion)
    }

}
