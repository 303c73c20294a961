/*
 * Supplies Moxy with the view state for RegionPresenter, building a new RegionViewState on each
 * getViewState call.
 */
package ru.quasalor.market.presentation.common.region

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.RegionViewState

class `RegionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = RegionViewState()

}
