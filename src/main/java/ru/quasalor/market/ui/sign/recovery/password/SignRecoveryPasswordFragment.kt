/*
 * Shows the password step of sign recovery and hands user actions to helper listeners.
 * installModules puts the phone argument into the Toothpick scope. onViewCreated fills every label
 * from ResourceManager and attaches listeners that receive this fragment. The presenter then
 * drives the screen through showMessage, showProgress and showPasswordErrors, and back presses go
 * straight to the presenter's router.
 */
package ru.quasalor.market.ui.sign.recovery.password

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.sign.recovery.password.SignRecoveryPasswordPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import ru.quasalor.market.databinding.FragmentSignRecoveryPasswordBinding
import unnamed.SignRecoveryClickListener
import unnamed.SignRecoveryDoneAction
import unnamed.SignRecoveryPasswordView
import unnamed.SignRecoveryScrollListener
import unnamed.errorClearingWatcher
import unnamed.gone
import unnamed.invisible
import unnamed.setOnDoneAction
import unnamed.showSnackbar
import unnamed.viewBinding
import unnamed.visible

class SignRecoveryPasswordFragment : BaseFragment(R.layout.fragment_sign_recovery_password), SignRecoveryPasswordView {
    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: SignRecoveryPasswordPresenter

    private val bindingDelegate =
        viewBinding(this, FragmentSignRecoveryPasswordBinding::bind)

    val binding: FragmentSignRecoveryPasswordBinding by bindingDelegate

    /**
     * Передаёт номер телефона из аргументов фрагмента в scope.
     */
    override fun installModules(scope: Scope) {
        // Any unqualified String requested from this scope resolves to the phone. If the arguments
        // bundle or the "phone" key is missing, installing the scope throws
        // IllegalArgumentException.
        scope.installModules(object : Module() {
            init {
                bind(String::class.java).toInstance(
                    arguments?.getString("phone") ?: throw IllegalArgumentException("Phone not found")
                )
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Every visible text and hint comes from resourceManager by message key rather than
            // from the layout.
            buttonSetPassword.text = resourceManager.getMessage("auth_passwordInput_send")
            buttonCancel.text = resourceManager.getMessage("sign_recovery_password_action_cancel")
            passPhoneTitle.text = resourceManager.getMessage("auth_passwordPhone_title")
            passInputInfo.text = resourceManager.getMessage("auth_passwordInput_info")
            tilPassword.hint = resourceManager.getMessage("auth_passwordInput_password_hint")
            tilPasswordConfirm.hint = resourceManager.getMessage("auth_passwordInput_passwordConfirm_hint")

            scroll.setOnScrollChangeListener(SignRecoveryScrollListener(this@SignRecoveryPasswordFragment))
            // Each field gets a watcher built for its own TextInputLayout, because
            // showPasswordErrors never clears an error itself.
            editPassword.addTextChangedListener(errorClearingWatcher(binding.tilPassword))
            editPasswordConfirm.addTextChangedListener(errorClearingWatcher(binding.tilPasswordConfirm))

            // Each listener below receives this fragment, and the click listeners are told apart
            // only by the integer codes 0, 1 and 2.
            toolbar.setOnClickListener(SignRecoveryClickListener(0, this@SignRecoveryPasswordFragment))
            buttonCancel.setOnClickListener(SignRecoveryClickListener(1, this@SignRecoveryPasswordFragment))

            // The keyboard done action is attached only to the confirm field, the last input.
            setOnDoneAction(binding.editPasswordConfirm, SignRecoveryDoneAction(this@SignRecoveryPasswordFragment))
            buttonSetPassword.setOnClickListener(SignRecoveryClickListener(2, this@SignRecoveryPasswordFragment))
        }
    }

    override fun showMessage(message: String) {
        showSnackbar(this, message)
    }

    /**
     * For example, showProgress(true) disables both inputs, hides buttonSetPassword and shows
     * viewSetPasswordProgress. showProgress(false) re-enables the inputs and swaps the two views
     * back.
     */
    override fun showProgress(isVisible: Boolean) {
        binding.apply {
            editPassword.isEnabled = !isVisible
            editPasswordConfirm.isEnabled = !isVisible

            if (isVisible) {
                invisible(buttonSetPassword)
                visible(viewSetPasswordProgress)
            } else {
                gone(viewSetPasswordProgress)
                visible(buttonSetPassword)
            }
        }
    }

    override fun onBackPressed() {
        // Back navigation skips any presenter logic and calls exit on the presenter's router
        // directly.
        presenter.router.exit()
    }

    /**
     * Each flag can only set its error. Passing false leaves any earlier error on that field
     * untouched.
     */
    override fun showPasswordErrors(passwordHasError: Boolean, passwordConfirmHasError: Boolean) {
        if (passwordHasError) {
            binding.tilPassword.error = resourceManager.getMessage("auth_registration_invalidPassword")
        }
        if (passwordConfirmHasError) {
            binding.tilPasswordConfirm.error = resourceManager.getMessage("auth_registration_passwordsMismatch")
        }
    }

    companion object
}
