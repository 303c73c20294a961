/*
 * Builds FragmentProfileRecoveryConfirmBinding from an inflated root by looking up each child by
 * id and passing them to its constructor. The fragment hands this object to viewBinding as its
 * factory. Each lookup fails fast with a NullPointerException naming the missing id's resource
 * name.
 */
package ru.quasalor.market.ui.profile.recovery.confirm

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import ru.quasalor.market.R
import unnamed.FragmentProfileRecoveryConfirmBinding

object ViewBindingFactory : (View) -> FragmentProfileRecoveryConfirmBinding {

	/**
	 * The root itself must be a ConstraintLayout, or the cast throws. Constructor arguments are
	 * positional, so their order must follow the binding's constructor.
	 */
	override fun invoke(view: View): FragmentProfileRecoveryConfirmBinding {
		// buttonBack resolves to an image view, while buttonCancel and buttonResendCode are text
		// views. A view of another class fails at the typed assignment with a ClassCastException.
		val imageBack = view.findViewById<AppCompatImageView>(R.id.buttonBack)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonBack))
		val textCancel = view.findViewById<AppCompatTextView>(R.id.buttonCancel)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonCancel))
		val textResend = view.findViewById<AppCompatTextView>(R.id.buttonResendCode)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonResendCode))
		val editCode = view.findViewById<AppCompatEditText>(R.id.editCode)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.editCode))
		val textDescription = view.findViewById<AppCompatTextView>(R.id.textDescription)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textDescription))
		val textTimeRemaining = view.findViewById<AppCompatTextView>(R.id.textTimeRemaining)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textTimeRemaining))
		val textTitle = view.findViewById<AppCompatTextView>(R.id.textTitle)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textTitle))
		// Every id, including the wrapper layoutCode, is required, and dropping any one from the
		// layout makes invoke throw.
		val layoutCode = view.findViewById<TextInputLayout>(R.id.layoutCode)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutCode))
		val progressConfirm = view.findViewById<ProgressBar>(R.id.viewConfirmProgress)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewConfirmProgress))
		val viewResend = view.findViewById<ConstraintLayout>(R.id.viewResend)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewResend))
		val progressResend = view.findViewById<ProgressBar>(R.id.viewResendProgress)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewResendProgress))
		return FragmentProfileRecoveryConfirmBinding(
			view as ConstraintLayout,
			imageBack,
			textCancel,
			textResend,
			editCode,
			textDescription,
			textTimeRemaining,
			textTitle,
			layoutCode,
			progressConfirm,
			viewResend,
			progressResend
		)
	}
}
