/*
 * Moxy presenter with an empty body for a plain MvpView. CommonInteractor is stored as a private
 * property. ErrorHandler is only a constructor parameter and is not kept.
 */
package ru.quasalor.market.presentation

import javax.inject.Inject

import moxy.InjectViewState
import moxy.MvpView

import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

@InjectViewState
class ApplicationPresenter @Inject constructor(
    private val commonInteractor: CommonInteractor,
    errorHandler: ErrorHandler
) : BasePresenter<MvpView>() {

}
