/*
 * Runs the sign-up confirmation screen. The fragment reads a "ttl" and a "phone" from its
 * arguments and binds the ttl into the DI scope for the presenter. It also fills its texts from
 * ResourceManager. Typing a four-character code sends an EndAccountRegistration RPC, and the
 * resend button sends StartAccountRegistration again with the stored start request. Both chains
 * subscribe on the io scheduler, observe on the ui scheduler, and give their disposables to the
 * presenter. The presenter calls back through the SignUpConfirmView methods, which switch the
 * timer, resend button and progress views.
 */
package ru.quasalor.market.ui.sign.up.confirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.sign.up.SignUpFinishRequest
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.sign.up.confirm.SignUpConfirmPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.PresenterAction
import unnamed.PresenterConsumer
import unnamed.ResendFinallyAction
import unnamed.ResendSubscribeHandler
import unnamed.Screens
import ru.quasalor.market.databinding.FragmentSignUpConfirmBinding
import unnamed.SignUpConfirmView
import unnamed.SignUpFinishErrorHandler
import unnamed.SignUpFinishResultHandler
import unnamed.SignUpSessionMapper
import unnamed.StartErrorHandler
import unnamed.StartSuccessHandler
import unnamed.hideKeyboard
import unnamed.makeGone
import unnamed.makeInvisible
import unnamed.makeVisible
import unnamed.showToast
import unnamed.viewBinding

class SignUpConfirmFragment : BaseFragment(R.layout.fragment_sign_up_confirm), SignUpConfirmView {

    private val binding by viewBinding(FragmentSignUpConfirmBinding::bind)

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: SignUpConfirmPresenter

    @ProvidePresenter
    fun providePresenter(): SignUpConfirmPresenter =
        scope.getInstance(SignUpConfirmPresenter::class.java)

    /**
     * Puts the ttl from the arguments into the scope as a PrimitiveWrapper. If arguments are null,
     * it throws IllegalArgumentException. If the "ttl" key is absent, Bundle.getLong returns 0.
     */
    override fun installModules(scope: Scope) {
        scope.installModules(object : Module() {
            init {
                bind(PrimitiveWrapper::class.java).toInstance(
                    PrimitiveWrapper(
                        (arguments
                            ?: throw IllegalArgumentException("Ttl not found")).getLong(
                            "ttl"
                        )
                    )
                )
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonCancel.text = resourceManager.getMessage("common_cancel")

        binding.textTitle.text = resourceManager.getMessage("auth_otpCode_title")
        binding.buttonResendCode.text = resourceManager.getMessage("auth_otpCode_resendButton")
        // The phone argument is required. Without it, the view cannot be built and
        // IllegalArgumentException is thrown.
        binding.textDescription.text =
            resourceManager.getFormattedMessage(
                "sign_up_confirm_description", arguments?.getString(
                    "phone"
                ) ?: throw IllegalArgumentException("Phone not found")
            )

        // Кнопки
        binding.buttonBack.setOnClickListener { goBack() }
        // Cancel makes Screens.start the new root screen instead of stepping back one screen.
        binding.buttonCancel.setOnClickListener { presenter.router.newRootScreen(Screens.start) }
        binding.buttonResendCode.setOnClickListener {
            val signInteractor = presenter.signInteractor
            // Resending reuses signInteractor.signUpStartRequest. The !! throws
            // NullPointerException if no start request was stored. The session mapper is applied
            // to the response before the success handler runs.
            val disposable = signInteractor.api
                .rpcRequest(LsrRpcRequest("StartAccountRegistration", signInteractor.signUpStartRequest!!))
                .map(SignUpSessionMapper(signInteractor))
                .subscribeOn(signInteractor.schedulers.io())
                .observeOn(signInteractor.schedulers.ui())
                .doOnSubscribe(ResendSubscribeHandler(presenter))
                .doFinally(ResendFinallyAction(presenter))
                .subscribe(StartSuccessHandler(presenter), StartErrorHandler(presenter))
            // The presenter holds the disposable, so the request can be disposed with it.
            presenter.addDisposable(disposable)
        }

        //Слушатель кода
        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(edit: Editable) {}
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}

            // This runs on every edit. The request fires only when the text length is exactly 4.
            // For example, typing "1234" sends it, and deleting from "12345" back to four
            // characters sends it again.
            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
                val number = cs.toString()
                // Код из 4 цифр отправляется сразу после ввода
                if (number.length == 4) {
                    val signInteractor = presenter.signInteractor
                    // If no sign-up session exists, the session id falls back to an empty string.
                    // number.toLong() throws NumberFormatException if the four characters are not
                    // digits.
                    val request = SignUpFinishRequest(
                        signInteractor.signUpSession?.sessionId ?: "",
                        number.toLong()
                    )
                    val disposable = signInteractor.api
                        .rpcRequest(LsrRpcRequest("EndAccountRegistration", request))
                        .doOnSuccess(SignUpFinishResultHandler(signInteractor))
                        .ignoreElement()
                        .subscribeOn(signInteractor.schedulers.io())
                        .observeOn(signInteractor.schedulers.ui())
                        .doOnSubscribe(PresenterConsumer(0, presenter))
                        .doOnSubscribe(PresenterConsumer(1, presenter))
                        .doFinally(PresenterAction(0, presenter))
                        .subscribe(PresenterAction(1, presenter), SignUpFinishErrorHandler(presenter))
                    presenter.addDisposable(disposable)
                    // The keyboard is hidden once the code has been sent.
                    this@SignUpConfirmFragment.hideKeyboard()
                }
            }
        })
    }

    override fun showError(message: String) = this.showToast(message)

    override fun goBack() = presenter.router.exit()

    /**
     * Showing the resend button also hides the timer text. Hiding the button leaves the timer as
     * it is.
     */
    override fun setResendVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.textTimeRemaining.makeInvisible()
            binding.buttonResendCode.makeVisible()
        } else
            binding.buttonResendCode.makeGone()
    }

    /**
     * The seconds are inserted as text into the formatted message, so 30 becomes "30". The timer
     * is then made visible.
     */
    override fun showResendTimer(seconds: Long) {
        binding.textTimeRemaining.text =
            resourceManager.getFormattedMessage(
                "auth_otpCode_resend_info",
                seconds.toString()
            )
        binding.textTimeRemaining.makeVisible()
    }

    /**
     * While progress is shown, the resend button is removed so it cannot be tapped twice.
     */
    override fun setResendProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.buttonResendCode.makeGone()
            binding.viewResendProgress.makeVisible()
        } else
            binding.viewResendProgress.makeGone()
    }

    /**
     * While loading, code input is disabled and the resend block is hidden. Ending the load shows
     * the resend block again but does not restore the timer text.
     */
    override fun setLoading(isVisible: Boolean) {
        binding.editCode.isEnabled = !isVisible

        if (isVisible) {
            binding.textTimeRemaining.makeInvisible()
            binding.viewConfirmProgress.makeVisible()
            binding.viewResend.makeInvisible()

        } else {
            binding.viewConfirmProgress.makeGone()
            binding.viewResend.makeVisible()
        }
    }

    companion object
}
