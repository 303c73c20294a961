/*
 * Gives Moxy the view state for SignInPresenter: each getViewState call returns a newly built
 * SignInViewState.
 */
package ru.quasalor.market.presentation.sign.`in`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.SignInViewState

class `SignInPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> {
		return SignInViewState()
	}
}
