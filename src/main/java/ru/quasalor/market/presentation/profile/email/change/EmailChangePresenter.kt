package ru.quasalor.market.presentation.profile.email.change

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.EmailChangeView

/**
 * Only holds its dependencies; it sends no commands to the view.
 */
@InjectViewState
class EmailChangePresenter @Inject constructor(
    private val accountInteractor: AccountInteractor,
    private val router: AppRouter,
    private val errorHandler: ErrorHandler
) : BasePresenter<EmailChangeView>() {
}
