package ru.quasalor.market.presentation.profile.recovery.password

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.ProfileRecoveryPasswordView

/**
 * This presenter holds the phone and its dependencies; all of its behaviour comes from
 * BasePresenter.
 */
@InjectViewState
class ProfileRecoveryPasswordPresenter @Inject constructor(
        val phone: String,
        val signInteractor: SignInteractor,
        val router: AppRouter,
        val errorHandler: ErrorHandler,
) : BasePresenter<ProfileRecoveryPasswordView>() {

}
