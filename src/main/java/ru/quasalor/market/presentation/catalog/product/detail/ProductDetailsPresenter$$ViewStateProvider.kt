/*
 * Supplies the Moxy view state object that ProductDetailsPresenter uses to remember and replay
 * commands to its view.
 */
package ru.quasalor.market.presentation.catalog.product.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.ProductDetailsViewState

class `ProductDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ProductDetailsViewState()

}
