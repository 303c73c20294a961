/*
 * Supplies Moxy with the view state for SubcategoryPresenter, building a new SubcategoryViewState
 * on each getViewState call.
 */
package ru.quasalor.market.presentation.catalog.subcategory

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.SubcategoryViewState

class `SubcategoryPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SubcategoryViewState()

}
