/*
 * Dispatches clicks on the recovery confirmation screen by an integer fixed at construction. 0
 * goes back, 1 finishes through the presenter's router, and 2 requests a new code.
 */
package ru.quasalor.market.ui.profile.recovery.confirm

import android.view.View
import unnamed.ResendCodeConsumer
import unnamed.ResendCodeFunction
import unnamed.ConfirmErrorConsumer
import unnamed.ConfirmResultConsumer
import unnamed.finish
import unnamed.resendCode

class ButtonClickListener(private val action: Int, private val fragment: ProfileRecoveryConfirmFragment) : View.OnClickListener {

	override fun onClick(v: View?) {
		// Values other than 0, 1 and 2 throw on click. The fragment builds instances with only
		// those three.
		when (action) {
			0 -> fragment.goBack()
			1 -> fragment.presenter.router.finish()
			2 -> {
				// The resend chain's subscription is handed to the presenter's addDisposable, as
				// the confirm chain is.
				fragment.presenter.signInteractor.resendCode()
					.flatMap(ResendCodeFunction(fragment.presenter))
					.doOnSuccess(ResendCodeConsumer(fragment.presenter))
					.subscribe(ConfirmResultConsumer(fragment.presenter), ConfirmErrorConsumer(fragment.presenter)).let(fragment.presenter::addDisposable)
			}
			else -> throw NullPointerException()
		}
	}
}
