/*
 * Supplies Moxy with a new QuestionViewState for the commands QuestionPresenter sends to its view.
 */
package ru.quasalor.market.presentation.question

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.QuestionViewState

open class `QuestionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = QuestionViewState()
}
