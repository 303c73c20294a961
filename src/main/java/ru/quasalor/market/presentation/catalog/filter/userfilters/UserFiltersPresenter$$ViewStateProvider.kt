/*
 * Supplies Moxy with a UserFiltersViewState as the view state for UserFiltersPresenter's views.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.UserFiltersViewState

class `UserFiltersPresenter$$ViewStateProvider` : ViewStateProvider()
{
    override fun getViewState(): MvpViewState<out MvpView>
    {
        return UserFiltersViewState()
    }
}
