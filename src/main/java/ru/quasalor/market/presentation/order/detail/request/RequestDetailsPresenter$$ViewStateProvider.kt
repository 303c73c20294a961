/*
 * Supplies Moxy with a new RequestDetailsViewState whenever it asks for the view state of
 * RequestDetailsPresenter.
 */
package ru.quasalor.market.presentation.order.detail.request

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.RequestDetailsViewState

open class `RequestDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RequestDetailsViewState();
    }

}
