/*
 * Supplies Moxy with the view state for PromotionListPresenter, building a new
 * PromotionListViewState on each getViewState call.
 */
package ru.quasalor.market.presentation.catalog.promotion.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.PromotionListViewState

class `PromotionListPresenter$$ViewStateProvider` :
        ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PromotionListViewState()
    }
}
