/*
 * Supplies Moxy with a new RequestDetailMainViewState whenever it asks for the view state of
 * RequestDetailMainPresenter.
 */
package ru.quasalor.market.presentation.order.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.RequestDetailMainViewState

open class `RequestDetailMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RequestDetailMainViewState();
    }

}
