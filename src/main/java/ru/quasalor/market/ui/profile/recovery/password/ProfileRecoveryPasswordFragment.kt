/*
 * A password-reset screen: for a phone number received in the fragment arguments, the user enters
 * a new password twice and submits it. The phone is bound into the fragment's Toothpick scope, and
 * the Moxy presenter is taken from that same scope, so the binding has to exist first. Clicks and
 * the keyboard's done action send both raw field texts to the presenter. The presenter reports
 * back through the view methods for loading state, snackbar messages, validation errors and
 * cancellation.
 */
package ru.quasalor.market.ui.profile.recovery.password

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentProfileRecoveryPasswordBinding
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.profile.recovery.password.ProfileRecoveryPasswordPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.ProfileRecoveryPasswordView
import unnamed.hide
import unnamed.makeInvisible
import unnamed.setOnImeDone
import unnamed.show
import unnamed.showSnackbar
import unnamed.textWatcher
import unnamed.viewBinding

class ProfileRecoveryPasswordFragment : BaseFragment(R.layout.fragment_profile_recovery_password), ProfileRecoveryPasswordView {
    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: ProfileRecoveryPasswordPresenter

    val binding by viewBinding(FragmentProfileRecoveryPasswordBinding::bind)

    /**
     * The module reads the "phone" argument while it is being built, so a fragment opened without
     * that argument fails here with IllegalArgumentException instead of later in the presenter.
     */
    override fun installScope(scope: Scope) {
        // The phone number from the arguments is provided to the scope as a String.
        scope.installModules(
            object : Module() {
                init {
                    bind(String::class.java).toInstance(
                        arguments?.getString("phone") ?: throw IllegalArgumentException("Phone not found"),
                    )
                }
            },
        )
    }

    override fun showMessage(message: String) {
        showSnackbar(message)
    }

    /**
     * While loading, both fields are disabled and the submit button is replaced by the progress
     * view so the password cannot be sent twice; false restores the button.
     */
    override fun setLoading(isVisible: Boolean) {
        binding.editPassword.isEnabled = !isVisible
        binding.editPasswordConfirm.isEnabled = !isVisible

        if (isVisible) {
            binding.buttonSetPassword.makeInvisible()
            binding.viewSetPasswordProgress.show()
        } else {
            binding.viewSetPasswordProgress.hide()
            binding.buttonSetPassword.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every visible text and hint is looked up by key in ResourceManager rather than taken
        // from the layout.
        binding.buttonSetPassword.text = resourceManager.getMessage("auth_passwordInput_send")
        binding.buttonCancel.text = resourceManager.getMessage("sign_recovery_password_action_cancel")
        binding.phonePassTitle.text = resourceManager.getMessage("auth_passwordPhone_title")
        binding.passInputInfo.text = resourceManager.getMessage("auth_passwordInput_info")
        binding.tilPassword.hint = resourceManager.getMessage("auth_passwordInput_password_hint")
        binding.tilPasswordConfirm.hint = resourceManager.getMessage("auth_passwordInput_passwordConfirm_hint")

        // The app bar is marked selected whenever the content is scrolled off the top: scrollY 0
        // leaves it unselected, scrollY 40 selects it.
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                binding.appBar.isSelected = scrollY > 0
            },
        )
        binding.editPassword.addTextChangedListener(textWatcher(binding.tilPassword))
        binding.editPasswordConfirm.addTextChangedListener(textWatcher(binding.tilPasswordConfirm))
        binding.buttonBack.setOnClickListener { onCancelClicked() }
        binding.buttonCancel.setOnClickListener { onCancelClicked() }
        // Done on the confirmation field runs the same click handler as the button, so both routes
        // pass the same two strings to setPassword.
        binding.editPasswordConfirm.setOnImeDone { binding.buttonSetPassword.callOnClick() }
        binding.buttonSetPassword.setOnClickListener {
            presenter.setPassword(
                binding.editPassword.text.toString(),
                binding.editPasswordConfirm.text.toString(),
            )
        }
    }

    /**
     * The back and cancel buttons both exit here through the presenter's router.
     */
    override fun onCancelClicked() {
        presenter.router.exit()
    }

    /**
     * Only flags that are true set an error text. A false flag leaves whatever error the field
     * already shows, so (true, false) changes only the password field.
     */
    override fun showValidationErrors(
        passwordHasError: Boolean,
        passwordConfirmHasError: Boolean,
    ) {
        if (passwordHasError) {
            binding.tilPassword.error = resourceManager.getMessage("auth_registration_invalidPassword")
        }

        if (passwordConfirmHasError) {
            binding.tilPasswordConfirm.error = resourceManager.getMessage("auth_registration_passwordsMismatch")
        }
    }
}
