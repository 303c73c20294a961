/*
 * Shows the screen where the user enters a four-character recovery code, with a description built
 * from the phone argument. As a SignInView, it lets the presenter drive the countdown, the resend
 * button and the progress views. A ttl argument is installed into a Toothpick scope as a
 * PrimitiveWrapper. Clicks go through ButtonClickListener, and typing the fourth character starts
 * confirmation, whose subscription the presenter keeps.
 */
package ru.quasalor.market.ui.profile.recovery.confirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.profile.recovery.confirm.ProfileRecoveryConfirmPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.PresenterErrorHandler
import unnamed.PresenterIndexedAction
import unnamed.PresenterMapFunction
import unnamed.SignInView
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.invisible
import unnamed.showSnackbar
import unnamed.viewBinding
import unnamed.visible
import unnamed.confirmRecovery
import unnamed.finish

class ProfileRecoveryConfirmFragment : BaseFragment(R.layout.fragment_profile_recovery_confirm), SignInView {

	private val bindingDelegate = viewBinding(ViewBindingFactory)
	val binding by bindingDelegate
	@Inject
	lateinit var resourceManager: ResourceManager

	@InjectPresenter
	lateinit var presenter: ProfileRecoveryConfirmPresenter

	@ProvidePresenter
	fun providePresenter(): ProfileRecoveryConfirmPresenter =
		scope.getInstance(ProfileRecoveryConfirmPresenter::class.java)

	override fun showMessage(message: String) {
		showSnackbar(message)
	}

	/**
	 * true hides the countdown and reveals the resend button. false only makes the button
	 * invisible and leaves the countdown untouched.
	 */
	override fun setLoading(isVisible: Boolean) {
		when (isVisible) {
			true -> {
				gone(binding.textTimeRemaining)
				visible(binding.buttonResendCode)
			}
			false -> invisible(binding.buttonResendCode)
		}
	}

	/**
	 * The seconds are passed as plain digits, so 45 becomes "45" inside the localized
	 * remaining-time message.
	 */
	override fun showTimer(seconds: Long) {
		binding.textTimeRemaining.text = resourceManager.getFormattedMessage("sign_recovery_confirm_time_remaining", seconds.toString())
		visible(binding.textTimeRemaining)
	}

	/**
	 * true swaps the resend button for its spinner. false hides only the spinner, so the button
	 * stays invisible until setLoading(true) runs.
	 */
	override fun setButtonEnabled(isVisible: Boolean) {
		when (isVisible) {
			true -> {
				invisible(binding.buttonResendCode)
				visible(binding.viewResendProgress)
			}
			false -> invisible(binding.viewResendProgress)
		}

	}

	/**
	 * While confirming, the field is disabled and the resend area removed. Afterwards the resend
	 * area returns, but the countdown stays gone until showTimer runs again.
	 */
	override fun setProgressVisible(isVisible: Boolean) {
		binding.editCode.isEnabled = !isVisible
		when (isVisible) {
			true -> {
				gone(binding.textTimeRemaining)
				visible(binding.viewConfirmProgress)
				gone(binding.viewResend)
			}
			false -> {
				invisible(binding.viewConfirmProgress)
				visible(binding.viewResend)
			}
		}
	}

	override fun installModules(scope: Scope) {
		val ttlModule = object : Module() {
			init {
				// Bundle.getLong yields 0 for an absent key, so this exception fires only when
				// there are no arguments at all.
				bind(PrimitiveWrapper::class.java).toInstance(PrimitiveWrapper(arguments?.getLong(ARGUMENT_TTL)
					?: throw IllegalArgumentException("Ttl not found")))
			}
		}
		scope.installModules(ttlModule)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.buttonCancel.text = resourceManager.getMessage("sign_recovery_confirm_action_cancel")
		binding.textTitle.text = resourceManager.getMessage("sign_recovery_confirm_title")
		binding.buttonResendCode.text = resourceManager.getMessage("sign_recovery_confirm_action_resend_code")
		val phone = arguments?.getString(ARGUMENT_PHONE) ?: throw IllegalArgumentException("Phone not found")
		binding.textDescription.text = resourceManager.getFormattedMessage("sign_recovery_confirm_description", phone)
		// These codes must match ButtonClickListener: 0 is back, 1 is cancel, 2 is resend.
		binding.buttonBack.setOnClickListener(ButtonClickListener(0, this))
		binding.buttonCancel.setOnClickListener(ButtonClickListener(1, this))
		binding.buttonResendCode.setOnClickListener(ButtonClickListener(2, this))

		binding.editCode.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) = Unit

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				val value = s.toString()
				// The code is submitted as soon as all four digits are entered
				if (value.length == 4) {
					// Only an exact length of four submits, such as the fourth digit of "1234". A
					// paste that jumps to five does not, and deleting then retyping a character
					// submits again.
					val recoveryPresenter = presenter
					recoveryPresenter.signInteractor.confirmRecovery(value)
						.doOnSubscribe(PresenterMapFunction(0, recoveryPresenter))
						.doOnSubscribe(PresenterMapFunction(1, recoveryPresenter))
						.doFinally(PresenterIndexedAction(0, recoveryPresenter))
						.subscribe(PresenterIndexedAction(1, recoveryPresenter), PresenterErrorHandler(recoveryPresenter))
						.let(recoveryPresenter::addDisposable)
					hideKeyboard(this@ProfileRecoveryConfirmFragment)
				}
			}
		})
	}

	/**
	 * Back uses router.exit, whereas cancel and the success dialog use router.finish.
	 */
	override fun goBack() {
		presenter.router.exit()
	}

	override fun finishScreen() {
		val dialog = AlertDialog.Builder(requireContext())
		dialog.setTitle(resourceManager.getMessage("auth_passwordInput_success_title"))
		dialog.setMessage(resourceManager.getMessage("auth_passwordInput_changed_success_message"))
		dialog.setPositiveButton(resourceManager.getMessage("common_ok"), null)
		// The positive button has no listener of its own, so any dismissal finishes the flow here.
		dialog.setOnDismissListener { presenter.router.finish() }
		dialog.show()
	}

	companion object {
		const val ARGUMENT_TTL = "ttl"
		const val ARGUMENT_PHONE = "phone"
	}
}
