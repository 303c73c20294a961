package unnamed

import android.view.View
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.sign.`in`.SignInCredentials
import ru.quasalor.market.entity.sign.`in`.SignInRequest
import ru.quasalor.market.ui.sign.`in`.SignInFragment

class SignInClickListener(type: Int, target: Any) : View.OnClickListener { private val type = type; private val target = target;
    override fun onClick(view: View) {
        val type = type
        val target = target
        // Type 0 submits the credentials, 1 replaces this screen with password recovery and 2
        // opens sign-up. Any other value throws.
        when (type) {
            0 -> {
                ViewUtils.hideKeyboard(target as SignInFragment)
                target as SignInFragment

                val presenter = target.presenter
                val login = target.binding.editPhone.text.toString()
                val password = target.binding.editPassword.text.toString()

                // Both-empty is checked first, so the user sees one message naming both fields.
                if (login.isEmpty() && password.isEmpty())
                    presenter.viewState.showMessage(presenter.resourceManager.getMessage("sign_in_error_enter_login_and_password"))
                else if (login.isEmpty())
                    presenter.viewState.showMessage(presenter.resourceManager.getMessage("sign_in_error_enter_login"))
                else if (password.isEmpty())
                    presenter.viewState.showMessage(presenter.resourceManager.getMessage("sign_in_error_enter_password"))
                else {
                    val interactor: SignInteractor = presenter.signInteractor
                    presenter.addDisposable(
                        interactor.api.rpcRequest(
                            LsrRpcRequest(
                                "Authorize",
                                SignInRequest(SignInCredentials(login, ViewUtils.encodePassword(password)), interactor.deviceInfo)
                            )
                        )
                            .map(SignInResponseFunction(interactor))
                            .subscribeOn(interactor.schedulers.io())
                            .observeOn(interactor.schedulers.ui())
                            .doOnSubscribe(SignInChainFunction(presenter))
                            .doOnSuccess(SignInSuccessConsumer(presenter))
                            .doFinally(SignInActionConsumer(0, presenter))
                            .subscribe(
                                SignInActionConsumer(1, presenter),
                                SignInErrorConsumer(presenter)
                            )
                    )
                }
            }
            1 -> {
                target as SignInFragment
                target.presenter.router.replaceScreen(RouteRestorePassword)
            }
            2 -> {
                target as SignInFragment
                target.presenter.router.navigateTo(RouteSignUp)
            }
            else -> throw NullPointerException()
        }
    }
}
