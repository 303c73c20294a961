/*
 * Presenter for a screen whose view is a bare MvpView; it holds only the injected EventBus.
 */
package ru.quasalor.market.presentation.contacts.main

import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpView
import ru.quasalor.market.presentation._global.BasePresenter
import unnamed.EventBus

@InjectViewState
class ContactsMainPresenter @Inject constructor(
    val router: EventBus
) : BasePresenter<MvpView>()
