/*
 * Drives the sign-in form: it checks the login and password, sends an Authorize RPC, and routes to
 * password recovery or sign-up. executeSignIn reports the first missing field with a message from
 * ResourceManager, and builds the request only when both fields are filled. The request carries
 * the password passed through ViewUtils.encodePassword and the device info from SignInteractor. It
 * runs on the io scheduler, is mapped there, and goes on to SignInChainFunction on the UI
 * scheduler, with its subscription held through addDisposable.
 */
package ru.quasalor.market.presentation.sign.`in`

import javax.inject.Inject
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.sign.`in`.SignInCredentials
import ru.quasalor.market.entity.sign.`in`.SignInRequest

import moxy.InjectViewState

import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.RouteRestorePassword
import unnamed.RouteSignUp
import unnamed.SignInActionConsumer
import unnamed.SignInChainFunction
import unnamed.SignInErrorConsumer
import unnamed.SignInFormView
import unnamed.SignInResultMapper
import unnamed.SignInSuccessConsumer
import unnamed.ViewUtils
import unnamed.deviceInfo
import unnamed.encodePassword

@InjectViewState
class SignInPresenter @Inject constructor(
    private val signInteractor: SignInteractor,
    private val commonInteractor: CommonInteractor,
    val accountInteractor: AccountInteractor,
    val router: AppRouter,
    private val resourceManager: ResourceManager,
    val errorHandler: ErrorHandler,
) : BasePresenter<SignInFormView>() {

	override fun onFirstViewAttach() {
		// The comparison is exact and case-sensitive, so only the code "RU" gives true; "ru" or
		// any other value gives false.
		viewState.setRussianCountry(commonInteractor.countryCode == "RU")
	}

    /** Checks the fields, then signs in; the tokens are saved and the app opens (SignInActionConsumer). */
    fun executeSignIn(login: String, password: String) {
        // Both-empty is checked first so that a blank form gets the combined message rather than
        // only the login one; a login of spaces is not empty and goes on to the request.
        if (login.isEmpty() && password.isEmpty())
            viewState.showMessage(resourceManager.getMessage("sign_in_error_enter_login_and_password"))
        else if (login.isEmpty())
            viewState.showMessage(resourceManager.getMessage("sign_in_error_enter_login"))
        else if (password.isEmpty())
            viewState.showMessage(resourceManager.getMessage("sign_in_error_enter_password"))
        else {
            // subscribeOn sends the request and mapping to io, and observeOn puts flatMap and the
            // consumers on the UI thread. doOnSubscribe runs SignInSuccessConsumer at
            // subscription, and doFinally runs SignInActionConsumer(0) after success, error or
            // disposal.
            addDisposable(
                signInteractor.api.rpcRequest(
                    LsrRpcRequest(
                        "Authorize",
                        SignInRequest(SignInCredentials(login, ViewUtils.encodePassword(password)), signInteractor.deviceInfo)
                    )
                )
                    .map(SignInResultMapper(signInteractor))
                    .subscribeOn(signInteractor.schedulers.io())
                    .observeOn(signInteractor.schedulers.ui())
                    .flatMap(SignInChainFunction(this))
                    .doOnSubscribe(SignInSuccessConsumer(this))
                    .doFinally(SignInActionConsumer(0, this))
                    .subscribe(
                        SignInActionConsumer(1, this),
                        SignInErrorConsumer(this)
                    )
            )
        }
    }

    /** Password recovery is a flow of its own over the sign-in flow; leaving it comes back here. */
    fun executeGoRecoveryPassword() {
        // Navigates through router.appRouter, whereas executeGoRegistration calls navigateTo on
        // router itself.
        router.appRouter.navigateTo(RouteRestorePassword)
    }

    fun executeGoRegistration() {
        router.navigateTo(RouteSignUp)
    }
}
