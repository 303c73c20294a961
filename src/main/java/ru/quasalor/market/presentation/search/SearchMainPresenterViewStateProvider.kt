/*
 * Gives Moxy the view state for SearchMainPresenter: each getViewState call returns a newly built
 * SearchMainViewState.
 */
package ru.quasalor.market.presentation.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.SearchMainViewState

class `SearchMainPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> {
		return SearchMainViewState()
	}
}
