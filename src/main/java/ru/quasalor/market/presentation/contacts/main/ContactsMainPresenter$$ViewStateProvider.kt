package ru.quasalor.market.presentation.contacts.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.BaseViewState

class `ContactsMainPresenter$$ViewStateProvider` :ViewStateProvider(){

    /**
     * Returns a new BaseViewState on every call, never a shared instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = BaseViewState()

}
