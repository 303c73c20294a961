/*
 * Gives Moxy the view state for SearchListPresenter: each getViewState call returns a newly built
 * SearchListViewState.
 */
package ru.quasalor.market.presentation.search.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.SearchListViewState

class `SearchListPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> {
		return SearchListViewState()
	}
}
