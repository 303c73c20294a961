/*
 * Supplies Moxy with the view state for PromotionDetailPresenter, building a new
 * PromotionDetailViewState on each getViewState call.
 */
package ru.quasalor.market.presentation.catalog.promotion.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.PromotionDetailViewState

class `PromotionDetailPresenter$$ViewStateProvider` :
        ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PromotionDetailViewState()
    }
}
