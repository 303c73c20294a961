/*
 * Sign-in screen that shows a phone and password form, fills every visible text from
 * ResourceManager by string key and passes clicks to SignInPresenter. The presenter answers
 * through the SignInFormView methods here, which toggle the loading state, toggle the sign-up
 * button and show snackbar messages. Moxy builds the presenter through providePresenter, taking it
 * from the fragment's scope.
 */
package ru.quasalor.market.ui.sign.`in`

import android.os.Bundle
import android.view.View
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentSignInBinding
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.sign.`in`.SignInPresenter
import unnamed.BaseFragment
import unnamed.SignInFormView
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.invisible
import unnamed.setOnDoneListener
import unnamed.showSnackbar
import unnamed.viewBinding
import unnamed.visible
import javax.inject.Inject

class SignInFragment : BaseFragment(R.layout.fragment_sign_in), SignInFormView {

    /**
     * Set by Moxy with the instance that providePresenter returns; it must not be assigned by
     * hand.
     */
    @InjectPresenter lateinit var presenter: SignInPresenter

    /**
     * onViewCreated reads this, so it has to be injected before the view is created, or the
     * lateinit access throws.
     */
    @Inject lateinit var resourceManager: ResourceManager

    private val binding by viewBinding(FragmentSignInBinding::bind)

    /**
     * While loading, both inputs are disabled so the phone and password cannot change during a
     * request. The button is hidden with invisible() but the progress view with gone(), so the two
     * calls differ.
     */
    override fun showLoading(isVisible: Boolean) {
        binding.editPhone.isEnabled = !isVisible
        binding.editPassword.isEnabled = !isVisible

        if (isVisible) {
            binding.buttonSignIn.invisible()
            binding.viewSignInProgress.visible()
        } else {
            binding.viewSignInProgress.gone()
            binding.buttonSignIn.visible()
        }
    }

    /**
     * Lets the presenter decide whether registration is offered; the button's click handler is set
     * regardless.
     */
    override fun showSignUpButton(isVisible: Boolean) {
        if (isVisible) binding.buttonSignUp.visible() else binding.buttonSignUp.gone()
    }

    override fun showMessage(message: String) {
        showSnackbar(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Texts come from keys at run time rather than layout strings, so a renamed key shows
        // whatever getMessage returns for an unknown key.
        binding.textTitle.text = resourceManager.getMessage("auth_login_title")
        binding.tilPhone.hint = resourceManager.getMessage("auth_login_inputLogin")
        binding.tilPassword.hint = resourceManager.getMessage("auth_login_inputPassword")
        binding.buttonForgotPassword.text = resourceManager.getMessage("auth_login_buttonForgotPassword")
        binding.buttonSignIn.text = resourceManager.getMessage("auth_login_buttonLogin")
        binding.signUpText.text = resourceManager.getMessage("auth_login_labelCreateAccount")
        binding.signUpTextLink.text = resourceManager.getMessage("auth_login_buttonCreateAccount")

        // Pre-fills the country code when the empty phone field gains focus
        binding.editPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && binding.editPhone.text.toString().isEmpty()) {
                // Only an empty field gets the prefix, so focusing a field that already has a
                // number leaves it unchanged.
                binding.editPhone.setText("+7")
            }
        }

        binding.buttonSignIn.setOnClickListener {
            hideKeyboard()
            // Raw field text is passed as is, with no trimming or formatting done here.
            presenter.executeSignIn(binding.editPhone.text.toString(), binding.editPassword.text.toString())
        }
        binding.buttonForgotPassword.setOnClickListener {
            presenter.executeGoRecoveryPassword()
        }
        binding.buttonSignUp.setOnClickListener {
            presenter.executeGoRegistration()
        }

        // The keyboard's done action runs the same sign-in call but does not hide the keyboard
        // first.
        binding.editPassword.setOnDoneListener {
            presenter.executeSignIn(binding.editPhone.text.toString(), binding.editPassword.text.toString())
        }
    }

    @ProvidePresenter
    fun providePresenter(): SignInPresenter = scope.getInstance(SignInPresenter::class.java)

    companion object
}
