/*
 * Supplies Moxy with the view state for PromoProductListPresenter, returning a new
 * PromotionViewState on each getViewState call.
 */
package ru.quasalor.market.presentation.catalog.promotion.list.products

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.PromotionViewState

class `PromoProductListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PromotionViewState()
    }
}
