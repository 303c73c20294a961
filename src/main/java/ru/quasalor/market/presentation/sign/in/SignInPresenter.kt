package ru.quasalor.market.presentation.sign.`in`

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.SignInFormView

@InjectViewState
class SignInPresenter @Inject constructor(
    private val signInteractor: SignInteractor,
    private val commonInteractor: CommonInteractor,
    private val accountInteractor: AccountInteractor,
    private val router: AppRouter,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorHandler,
) : BasePresenter<SignInFormView>() {

	/**
	 * Moxy calls this once per presenter. The view state replays the flag to views that attach
	 * later.
	 */
	override fun onFirstViewAttach() {
		// Only the exact code "RU" counts as Russian. Any other value, including lowercase, does
		// not.
		viewState.setRussianCountry(commonInteractor.countryCode == "RU")
	}

    // The sign-in, recovery and sign-up actions are joined from unnamed/SignInClickListener by the
    // sign issue (#3); until then the buttons do nothing.
    fun executeSignIn(login: String, password: String) = Unit

    fun executeGoRecoveryPassword() = Unit

    fun executeGoRegistration() = Unit
}
