/*
 * Fragment for the code-confirmation step of account recovery. It requires a ttl and a phone in
 * its arguments: the ttl goes into the dependency scope as a PrimitiveWrapper, and the phone
 * appears in the description text. Typing a four-character code, or tapping the resend button,
 * builds an Rx chain on the presenter's signInteractor and hands the resulting disposable to the
 * presenter through addDisposable. The RecoveryView overrides switch the progress indicators, the
 * countdown text and the resend controls on and off.
 */
package ru.quasalor.market.ui.sign.recovery.confirm

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentSignRecoveryConfirmBinding
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.sign.recovery.confirm.SignRecoveryConfirmPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.RecoveryConfirmErrorConsumer
import unnamed.MessageDialog
import unnamed.RecoveryResultMapper
import unnamed.RecoveryView
import unnamed.ResendDoOnSubscribe
import unnamed.ResendErrorConsumer
import unnamed.ResendMapper
import unnamed.ResendSuccessConsumer
import unnamed.SignRecoveryConsumer
import unnamed.hideKeyboard
import unnamed.makeGone
import unnamed.makeInvisible
import unnamed.makeVisible
import unnamed.confirmRecoveryCode
import unnamed.resendRecoveryCode
import unnamed.toast
import unnamed.viewBinding

/**
 * Implements RecoveryView, and every visible string is looked up in resourceManager by key rather
 * than read from the layout.
 */
class SignRecoveryConfirmFragment : BaseFragment(R.layout.fragment_sign_recovery_confirm), RecoveryView {

    companion object {

        /**
         * Argument keys: ttl is read as a Long and phone as a String.
         */
        private const val ARG_TTL = "ttl"
        const val ARG_PHONE = "phone"
    }

    @InjectPresenter
    lateinit var presenter: SignRecoveryConfirmPresenter

    /**
     * Read in onViewCreated, so it must be injected before the view is created.
     */
    @Inject
    lateinit var resourceManager: ResourceManager

    private val binding : FragmentSignRecoveryConfirmBinding by viewBinding(FragmentSignRecoveryConfirmBinding::bind)

    /**
     * Moxy calls this to build the presenter, which is resolved from the fragment's Toothpick
     * scope.
     */
    @ProvidePresenter
    fun providePresenter(): SignRecoveryConfirmPresenter =
        scope.getInstance(SignRecoveryConfirmPresenter::class.java)

    override fun installDependencies(scope: Scope) {
        scope.installModules(object: Module() {
            init {
                // The exception fires only when arguments is null; a Bundle that lacks the ttl key
                // returns 0L from getLong.
                bind(PrimitiveWrapper::class.java).toInstance(
                    PrimitiveWrapper(arguments?.getLong(ARG_TTL) ?: throw IllegalArgumentException("Ttl not found"))
                )
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            buttonCancel.text = resourceManager.getMessage("sign_recovery_confirm_action_cancel")
            textTitle.text = resourceManager.getMessage("sign_recovery_confirm_title")
            buttonResendCode.text = resourceManager.getMessage("sign_recovery_confirm_action_resend_code")
            textDescription.apply {
                val args = Array(1){""}
                // The let block returns Unit, so the elvis throws only when getString yields null,
                // whether the arguments or the phone key is missing.
                arguments?.getString(ARG_PHONE)?.let { args[0] = it } ?: throw IllegalArgumentException("Phone not found")
                // The phone is the single format argument of the description message.
                text = resourceManager.getFormattedMessage("sign_recovery_confirm_description", *args)
            }

            // The integer selects the action in ButtonClickListener: 0 is back, 1 is cancel, 2 is
            // resend.
            buttonBack.setOnClickListener(ButtonClickListener(0, this@SignRecoveryConfirmFragment))
            buttonCancel.setOnClickListener(ButtonClickListener(1, this@SignRecoveryConfirmFragment))
            buttonResendCode.setOnClickListener (ButtonClickListener(2, this@SignRecoveryConfirmFragment))

            editCode.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Runs on every edit, so pasting four characters triggers the confirmation just as
                // typing them does.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val code = s.toString()
                    // The confirmation is sent as soon as the full four-digit code is entered
                    if(code.length == 4) {
                        with(presenter) {
                            // The subscription is added to the presenter so it can be disposed
                            // there rather than tied to this listener.
                            signInteractor.confirmRecoveryCode(code)
                                .doOnSubscribe(SignRecoveryConsumer(0, this))
                                .doOnSubscribe(SignRecoveryConsumer(1, this))
                                .doFinally(RecoveryResultMapper(0, this))
                                .subscribe(RecoveryResultMapper(1, this), RecoveryConfirmErrorConsumer(this))
                                .let { addDisposable(it) }
                            // Called after the request is subscribed, so the keyboard closes once
                            // the code is submitted.
                            hideKeyboard()
                        }
                    }
                }
            })
        }
    }

    override fun cancelRecovery() {
        // Back leaves through presenter.router, while cancel and the success dialog leave through
        // router.appRouter.
        presenter.router.exit()
    }

    override fun showSuccessDialog() {
        val builder = MessageDialog.Builder(requireContext())
        builder.params.title = resourceManager.getMessage("auth_passwordInput_success_title")
        builder.params.message = resourceManager.getMessage("auth_passwordInput_success_message")
        builder.setPositiveButton(resourceManager.getMessage("common_ok"), null)
        // The OK button has no listener, so any dismissal of the dialog, including pressing OK,
        // exits through appRouter.
        builder.params.onDismissListener = object : DialogInterface.OnDismissListener{
            override fun onDismiss(dialog: DialogInterface?) {
                presenter.router.appRouter.exit()
            }
        }
        builder.show()
    }

    override fun showMessage(message: String) = toast(message)

    /**
     * Passing false hides only the button and leaves textTimeRemaining as it was.
     */
    override fun setResendAvailable(isVisible: Boolean) {
        if(isVisible) {
            binding.textTimeRemaining.makeInvisible()
            binding.buttonResendCode.makeVisible()
        } else {
            binding.buttonResendCode.makeGone()
        }
    }

    override fun showTimeRemaining(seconds: Long) {
        binding.textTimeRemaining.text = resourceManager.getFormattedMessage("sign_recovery_confirm_time_remaining", seconds.toString())
        binding.textTimeRemaining.makeVisible()
    }

    /**
     * Passing false hides the spinner but does not bring the resend button back;
     * setResendAvailable(true) does that.
     */
    override fun setResendProgressVisible(isVisible: Boolean) {
        if(isVisible) {
            binding.buttonResendCode.makeGone()
            binding.viewResendProgress.makeVisible()
        } else {
            binding.viewResendProgress.makeGone()
        }
    }

    /**
     * The code field is disabled while confirmation runs, which blocks further edits. Passing
     * false does not re-show textTimeRemaining.
     */
    override fun setConfirmInProgress(isVisible: Boolean) {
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

    /**
     * kind takes the integer given in onViewCreated. The same presenter chain for resending is
     * built again on each tap of button 2.
     */
    class ButtonClickListener(private val kind : Int, private val fragment : SignRecoveryConfirmFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            when(kind) {
                0 -> fragment.cancelRecovery()
                1 -> fragment.presenter.router.appRouter.exit()
                2 -> with(fragment.presenter) {
                    signInteractor.resendRecoveryCode()
                        .map(ResendMapper(this))
                        .doOnSubscribe(ResendDoOnSubscribe(this))
                        .subscribe(ResendSuccessConsumer(this), ResendErrorConsumer(this))
                        .let { addDisposable(it) }
                }
                else -> throw NullPointerException()
            }
        }
    }
}
