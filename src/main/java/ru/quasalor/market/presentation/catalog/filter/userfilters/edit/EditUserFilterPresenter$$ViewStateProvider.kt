/*
 * Supplies Moxy with an EditUserFilterViewState as the view state for EditUserFilterPresenter's
 * views.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.edit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.EditUserFilterViewState

class `EditUserFilterPresenter$$ViewStateProvider` : ViewStateProvider()
{
    override fun getViewState(): MvpViewState<out MvpView>
    {
        return EditUserFilterViewState()
    }
}
