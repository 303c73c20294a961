package ru.quasalor.market.ui.profile.email.change.confirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import unnamed.FragmentEmailChangeConfirmBinding
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.sign.recovery.RecoveryFinishRequest
import ru.quasalor.market.entity.sign.recovery.RecoverySession
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.profile.email.change.confirm.EmailChangeConfirmPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.AccountResponseMapper
import unnamed.BaseFragment
import unnamed.EmailChangeConfirmView
import unnamed.ErrorConsumer
import unnamed.PresenterAction
import unnamed.PresenterCallback
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.invisible
import unnamed.showToast
import unnamed.viewBinding
import unnamed.visible
import unnamed.refreshAccount
import unnamed.d
import unnamed.f
import unnamed.i
import ru.quasalor.market.ui.common.c
import ru.quasalor.market.ui.common.g
import ru.quasalor.market.ui.common.k

/**
 * Screen for confirming an email change. The code typed into editCode is sent as soon as it
 * reaches four characters.
 */
class EmailChangeConfirmFragment : BaseFragment(R.layout.fragment_email_change_confirm),
    EmailChangeConfirmView {

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenterChange: EmailChangeConfirmPresenter

    val binding by viewBinding(FragmentEmailChangeConfirmBinding::bind)

    /**
     * Supplies the ttl argument to this fragment's scope as a PrimitiveWrapper. The throw fires
     * only when the arguments bundle is null. A missing ttl key yields 0, because Bundle.getLong
     * defaults to 0.
     */
    override fun installModules(scope: Scope) {
        scope.installModules(object : Module() {
            init {
                bind(PrimitiveWrapper::class.java).toInstance(
                    PrimitiveWrapper(
                        arguments?.getLong(ARG_KEY_TTL) ?: throw IllegalArgumentException("Ttl not found")
                    )
                )
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonCancel.text = resourceManager.getMessage("email_change_confirm_action_cancel")
        binding.textTitle.text = resourceManager.getMessage("email_change_confirm_title")
        binding.buttonResendCode.text = resourceManager.getMessage("email_change_confirm_action_resend_code")
        // The email argument is required. getString returns null for a missing key, so the screen
        // throws here.
        binding.textDescription.text = resourceManager.getFormattedMessage(
            "email_change_confirm_description",
            arguments?.getString(ARG_KEY_EMAIL) ?: throw IllegalArgumentException("Email not found")
        )

        // The index picks the action in ButtonClickListener: 0 closes, 1 cancels, 2 resends the
        // code.
        binding.buttonClose.setOnClickListener(ButtonClickListener(0, this))
        binding.buttonCancel.setOnClickListener(ButtonClickListener(1, this))
        binding.buttonResendCode.setOnClickListener(ButtonClickListener(2, this))
        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            // This runs on every edit, and only an exact length of 4 triggers a request. Pasting
            // five characters sends nothing. Deleting back down to four sends again.
            override fun onTextChanged(code: CharSequence?, start: Int, before: Int, count: Int) {
                val verificationCode = code.toString()
                // The code is submitted as soon as all four digits are entered
                if (verificationCode.length == 4) {
                    val presenter = presenterChange
                    val accountInteractor = presenter.accountInteractor
                    // A recovery session must already exist when the fourth character arrives,
                    // otherwise !! throws.
                    val session: RecoverySession = accountInteractor.recoverySession!!
                    // Leading zeros are lost, so "0042" is sent as 42. Non-digit input is not sent.
                    val request = RecoveryFinishRequest(session.sessionId, verificationCode.toLongOrNull() ?: return)
                    // The request is registered with the presenter so it is disposed together with
                    // it. It runs on the io scheduler and delivers results on the ui scheduler.
                    presenter.addDisposable(
                        accountInteractor.api.rpcRequest(
                            LsrRpcRequest(
                                "EndChangingAccountEmail",
                                request,
                                mapOf("Authorization" to "Bearer " + accountInteractor.authHolder.token)
                            )
                        ).g(AccountResponseMapper(accountInteractor))
                            .k(accountInteractor.schedulers.io())
                            .observeOn(accountInteractor.schedulers.ui())
                            .c(presenter.accountInteractor.refreshAccount())
                            .f(PresenterCallback(0, presenter))
                            .f(PresenterCallback(1, presenter))
                            .d(PresenterAction(0, presenter))
                            .i(PresenterAction(1, presenter), ErrorConsumer(presenter))
                    )
                    hideKeyboard()
                }
            }
        })
    }

    override fun onBackPressed() {
        presenterChange.router.exit()
    }

    override fun setLoading(isVisible: Boolean) {
        // Input stays disabled while a request runs, so no second code can be submitted.
        binding.editCode.isEnabled = !isVisible
        if (isVisible) {
            binding.textTimeRemaining.invisible()
            binding.viewConfirmProgress.visible()
            binding.viewResend.invisible()
        } else {
            binding.viewConfirmProgress.gone()
            binding.viewResend.visible()
        }
    }

    /**
     * For example, 30 is inserted as "30" into the time-remaining message.
     */
    override fun showTimeRemaining(seconds: Long) {
        binding.textTimeRemaining.text =
            resourceManager.getFormattedMessage("email_change_confirm_time_remaining", seconds.toString())
        binding.textTimeRemaining.visible()
    }

    /**
     * true swaps the countdown for the resend button. false only hides the button and leaves the
     * countdown as it is.
     */
    override fun setTimerVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.textTimeRemaining.invisible()
            binding.buttonResendCode.visible()
        } else {
            binding.buttonResendCode.gone()
        }
    }

    override fun showError(message: String) {
        showToast(message)
    }

    /**
     * false hides only the progress view. The resend button is not shown again here.
     */
    override fun setResendProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.buttonResendCode.gone()
            binding.viewResendProgress.visible()
        } else {
            binding.viewResendProgress.gone()
        }
    }

    companion object {

        /**
         * Both keys must be in the arguments: email is read in onViewCreated, ttl in
         * installModules.
         */
        const val ARG_KEY_EMAIL = "email"
        const val ARG_KEY_TTL = "ttl"
    }
}
