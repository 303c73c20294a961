/*
 * Runs the sign-up screen. On view creation it fills labels from a resource manager and attaches
 * listeners to the inputs, the agreement checkbox, the region field and the buttons. After that it
 * redraws itself whenever the presenter pushes state. Listener objects are given the fragment
 * itself, and the fragment calls back into the presenter's viewState, router and disposables. Each
 * resume either shows the cached agreement text again or requests it by RPC. A picked region comes
 * back through onActivityResult under request code 1.
 */
package ru.quasalor.market.ui.sign.up

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View

import moxy.presenter.InjectPresenter

import javax.inject.Inject

import ru.quasalor.market.R
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.common.Pda
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.sign.up.SignUpPresenter

import unnamed.AffinityStrategy
import unnamed.BaseFragment
import ru.quasalor.market.databinding.FragmentSignUpBinding
import unnamed.MaskedTextWatcher
import unnamed.NextActionListener
import unnamed.OnNextActionListener
import unnamed.PasswordConfirmListener
import unnamed.PdaErrorConsumer
import unnamed.PdaResponseMapper
import unnamed.PdaSpan
import unnamed.SignUpPdaConsumer
import unnamed.PdaTextSaver
import unnamed.PhoneChangeListener
import unnamed.PrivacyPolicySpan
import unnamed.RegionClickListener
import unnamed.ScrollChangeListener
import unnamed.ServiceTermsSpan
import unnamed.SignUpAgreementListener
import unnamed.SignUpClickListener
import unnamed.SignUpView
import unnamed.clearErrorOnChange
import unnamed.dp
import unnamed.isAutocomplete
import unnamed.gone
import unnamed.invisible
import unnamed.setOnDoneAction
import unnamed.setOnTapListener
import unnamed.showActionMessage
import unnamed.viewBinding
import unnamed.visible

class SignUpFragment : BaseFragment(R.layout.fragment_sign_up), SignUpView {

    /**
     * Moxy injects this presenter. Because it is lateinit, reading it before injection throws.
     */
    @InjectPresenter
    lateinit var presenter: SignUpPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * The binding is built from the fragment's view with FragmentSignUpBinding.bind, so it can
     * only be used once a view exists.
     */
    val binding by viewBinding { view -> FragmentSignUpBinding.bind(view) }

    /**
     * Back navigation goes through the presenter's router instead of the default fragment
     * behaviour.
     */
    override fun onBackPressed() {
        presenter.router.exit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 with RESULT_OK is the region result. If the "region" extra is missing or
        // is not a Region, nothing happens, and super is not called either.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val region = data?.getSerializableExtra("region") as? Region
            region?.let {
                // The region is stored on the presenter and also routed through viewState, so the
                // field text follows the presenter state.
                presenter.region = region
                presenter.viewState.showRegion(region)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.signUpTitle.text = resourceManager.getMessage("auth_registration_title")
        binding.tilPhone.hint = resourceManager.getMessage("auth_registration_phoneNumber_hint")
        binding.tilFirstName.hint = resourceManager.getMessage("auth_registration_firstName_hint")
        binding.tilPatronymic.hint = resourceManager.getMessage("auth_registration_surname_hint")
        binding.tilLastName.hint = resourceManager.getMessage("auth_registration_secondName_hint")
        binding.tilRegion.hint = resourceManager.getMessage("auth_registration_region")
        binding.signUpPasswordTitle.text = resourceManager.getMessage("auth_registration_password_title")
        binding.signUpPasswordSubtitle.text = resourceManager.getMessage("auth_registration_password_subtitle")
        binding.tilPassword.hint = resourceManager.getMessage("auth_registration_password_hint")
        binding.tilPasswordConfirm.hint = resourceManager.getMessage("auth_registration_passwordConfirm_hint")
        binding.buttonSignUp.text = resourceManager.getMessage("auth_registration_buttonRegister_title")

        binding.scrollSignUp.setOnScrollChangeListener(ScrollChangeListener(this))

        val listener = PhoneChangeListener(this)
        binding.editPhone.apply {
            // The "+7" prefix is fixed and each bracketed group holds digits. For example, typing
            // 9001234567 shows as "+7 (900) 123-45-67".
            val mask = "+7 ([000]) [000]-[00]-[00]"
            // Inside apply, "this" is editPhone, so the watcher formats that same field and
            // reports changes to the PhoneChangeListener.
            val watcher = MaskedTextWatcher(
                mask,
                emptyList(),
                emptyList(),
                AffinityStrategy.WHOLE_STRING,
                true,
                false,
                this,
                null,
                listener
            )
            addTextChangedListener(watcher)
            // The watcher is also the focus listener, so it reacts to focus changes as well as to
            // edits.
            onFocusChangeListener = watcher
            watcher.isAutocomplete = true
        }

        // Editing any of these fields clears its error, which showValidationErrors never resets
        // itself.
        binding.editFirstName.addTextChangedListener(binding.tilFirstName.clearErrorOnChange())
        binding.editRegion.addTextChangedListener(binding.tilRegion.clearErrorOnChange())
        binding.editPassword.addTextChangedListener(binding.tilPassword.clearErrorOnChange())
        binding.editPasswordConfirm.addTextChangedListener(binding.tilPasswordConfirm.clearErrorOnChange())

        binding.checkboxSignUpAcceptRules.setOnCheckedChangeListener(SignUpAgreementListener(this))
        // The same listener class serves both buttons. The integer picks the action: 0 is back
        // here and 1 is sign-up below.
        binding.buttonBack.setOnClickListener(SignUpClickListener(0, this))

        binding.editLastName.setOnEditorActionListener(OnNextActionListener(NextActionListener(this)))
        binding.editRegion.setOnTapListener(RegionClickListener(this))

        binding.editPasswordConfirm.setOnDoneAction(PasswordConfirmListener(this))

        binding.buttonSignUp.setOnClickListener(SignUpClickListener(1, this))
    }

    /**
     * Builds one formatted sentence that contains the three link phrases and parses it as HTML. It
     * then finds each phrase in the result and makes it clickable only when its matching argument
     * is not null.
     */
    override fun showRulesText(pda: String?, privacyPolicy: String?, serviceTerms: String?) {
        val pdaText = resourceManager.getMessage("auth_registration_pda")
        val privacyText = resourceManager.getMessage("auth_registration_privacyPolicy")
        val termsText = resourceManager.getMessage("auth_registration_serviceTerms")
        val text = resourceManager.getFormattedMessage("auth_registration_bottomInfo", termsText, privacyText, pdaText)

        // From API 24 the mode-taking overload is used, and older devices fall back to the
        // deprecated one.
        val spannedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION") Html.fromHtml(text)
        }

        // The parsed text is copied into a mutable builder so spans can be attached to it.
        val spannable = SpannableStringBuilder(spannedText)

        // Only the first occurrence of each phrase is found, and the end index is exclusive. For
        // example, a phrase found at index 10 with length 8 is spanned over 10 until 18.
        val termsStart = spannable.indexOf(resourceManager.getMessage("auth_registration_serviceTerms"))
        val termsEnd = termsStart + resourceManager.getMessage("auth_registration_serviceTerms").length

        val privacyStart = spannable.indexOf(resourceManager.getMessage("auth_registration_privacyPolicy"))
        val privacyEnd = privacyStart + resourceManager.getMessage("auth_registration_privacyPolicy").length

        val pdaStart = spannable.indexOf(resourceManager.getMessage("auth_registration_pda"))
        val pdaEnd = pdaStart + resourceManager.getMessage("auth_registration_pda").length

        // A null argument leaves that phrase as plain text. With SPAN_EXCLUSIVE_EXCLUSIVE, text
        // inserted at the edges does not extend the span.
        if (privacyPolicy != null) {
            spannable.setSpan(PrivacyPolicySpan(this, spannable, privacyStart, privacyEnd), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (serviceTerms != null) {
            spannable.setSpan(ServiceTermsSpan(this, spannable, termsStart, termsEnd), termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (pda != null) {
            // Only PdaSpan receives the content string. The privacyPolicy and serviceTerms values
            // just decide whether their spans exist.
            spannable.setSpan(PdaSpan(this, spannable, pda, pdaStart, pdaEnd), pdaStart, pdaEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.textSignUpAcceptRules.text = spannable
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        binding.textSignUpAcceptRules.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Sets an error on every flagged field, then scrolls to the first flagged field in the order
     * phone, name, region, password, confirm.
     */
    override fun showValidationErrors(
        phoneHasError: Boolean,
        nameHasError: Boolean,
        regionHasError: Boolean,
        passwordHasError: Boolean,
        passwordConfirmHasError: Boolean,
    ) {
        if (phoneHasError) {
            binding.tilPhone.error = resourceManager.getMessage("sign_up_error_phone")
        }
        if (nameHasError) {
            binding.tilFirstName.error = resourceManager.getMessage("sign_up_error_name")
        }
        if (regionHasError) {
            binding.tilRegion.error = resourceManager.getMessage("sign_up_error_region")
        }
        if (passwordHasError) {
            binding.tilPassword.error = resourceManager.getMessage("auth_registration_invalidPassword")
        }
        if (passwordConfirmHasError) {
            binding.tilPasswordConfirm.error = resourceManager.getMessage("auth_registration_passwordsMismatch")
        }

        // Scroll to the first field with an error
        val delta = 64.dp
        // The target offset is the grandparent's top plus the field's top, minus 64dp of margin.
        // For example, a grandparent at 400px and a field at 120px, with 64dp being 192px at
        // density 3, give scrollTo(0, 328). The grandparent must be a View for the cast to
        // succeed.
        when {
            phoneHasError -> binding.scrollSignUp.scrollTo(0, (binding.tilPhone.parent.parent as View).top + binding.tilPhone.top - delta)
            nameHasError -> binding.scrollSignUp.scrollTo(0, (binding.tilFirstName.parent.parent as View).top + binding.tilFirstName.top - delta)
            regionHasError -> binding.scrollSignUp.scrollTo(0, (binding.tilRegion.parent.parent as View).top + binding.tilRegion.top - delta)
            passwordHasError -> binding.scrollSignUp.scrollTo(0, (binding.tilPassword.parent.parent as View).top + binding.tilPassword.top - delta)
            passwordConfirmHasError -> binding.scrollSignUp.scrollTo(0, (binding.tilPasswordConfirm.parent.parent as View).top + binding.tilPasswordConfirm.top - delta)
        }
    }

    /**
     * A non-null pendingText means the agreement text is already cached, so no request is made.
     * The policy and terms values are read from the current configuration.
     */
    override fun onResume() {
        super.onResume()
        val pendingText = presenter.pendingText
        if (pendingText != null) {
            presenter.viewState.showRulesText(pendingText, presenter.commonInteractor.configurationHolder.getConfiguration()?.privacyPolicy, presenter.commonInteractor.configurationHolder.getConfiguration()?.serviceTerms)
        } else {
            val commonInteractor = presenter.commonInteractor
            // pdaId is null if the configuration is not loaded yet, and it is still sent as null.
            val request = LsrRpcRequest(
                "GetPdaConfirmationText",
                mapOf("pdaId" to commonInteractor.configurationHolder.getConfiguration()?.pdaId)
            )
            // The response is mapped to Pda and handed to PdaTextSaver as a side effect. The
            // network call runs on the io scheduler and the results arrive on the ui scheduler.
            val single = commonInteractor.api.rpcRequest(request)
                .map(PdaResponseMapper)
                .doOnSuccess(PdaTextSaver(commonInteractor))
                .subscribeOn(commonInteractor.schedulers.io())
                .observeOn(commonInteractor.schedulers.ui())
            val disposable = single.subscribe(SignUpPdaConsumer<Pda>(presenter), PdaErrorConsumer(presenter))
            // The presenter holds the subscription, and a new request starts on every resume while
            // pendingText stays null.
            presenter.addDisposable(disposable)
        }
    }

    override fun showRegion(region: Region) {
        // Setting the text also fires the region field's error-clearing watcher.
        binding.editRegion.setText(region.title)
    }

    override fun showMessage(message: String) {
        showActionMessage(message)
    }

    /**
     * All seven inputs are locked while loading. The button becomes invisible so it keeps its
     * space, and the progress view is gone when idle so it takes none.
     */
    override fun setLoading(isVisible: Boolean) {
        binding.editPhone.isEnabled = !isVisible
        binding.editFirstName.isEnabled = !isVisible
        binding.editLastName.isEnabled = !isVisible
        binding.editPatronymic.isEnabled = !isVisible
        binding.editRegion.isEnabled = !isVisible
        binding.editPassword.isEnabled = !isVisible
        binding.editPasswordConfirm.isEnabled = !isVisible
        if (isVisible) {
            binding.buttonSignUp.invisible()
            binding.viewSignUpProgress.visible()
        } else {
            binding.viewSignUpProgress.gone()
            binding.buttonSignUp.visible()
        }
    }

    companion object {

    }

}
