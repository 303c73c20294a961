/*
 * Gives Moxy the view state for RatePresenter: each getViewState call builds a new RateViewState.
 */
package ru.quasalor.market.presentation.rate

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.RateViewState

class `RatePresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> {
		return RateViewState()
	}
}
