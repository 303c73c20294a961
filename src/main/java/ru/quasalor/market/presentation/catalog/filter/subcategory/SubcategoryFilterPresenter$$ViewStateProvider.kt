/*
 * Supplies Moxy with a ProductCountViewState as the view state for SubcategoryFilterPresenter's
 * views.
 */
package ru.quasalor.market.presentation.catalog.filter.subcategory

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.ProductCountViewState

class `SubcategoryFilterPresenter$$ViewStateProvider` : ViewStateProvider()
{
    override fun getViewState(): MvpViewState<out MvpView>
    {
        return ProductCountViewState()
    }
}
