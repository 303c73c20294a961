/*
 * Supplies the Moxy view state object that ProductAddToCartPresenter uses to remember and replay
 * commands to its view.
 */
package ru.quasalor.market.presentation.catalog.product.addToCart

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.ProductAddToCartViewState

class `ProductAddToCartPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ProductAddToCartViewState()

}
