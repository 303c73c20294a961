/*
 * Declares the recovery code screen's calls for Moxy. The show* names and setLoading are defaults
 * that only forward, so an implementation supplies the six abstract methods and every call ends in
 * one of them.
 */
package unnamed

import moxy.MvpView

/**
 * The recovery code screen. ProfileRecoveryViewState records the presenter's calls under the
 * show* names; each of those defaults to the screen's own method.
 */
interface RecoveryView : MvpView {
    fun showMessage(message: String)
    fun setResendAvailable(isVisible: Boolean)
    fun showTimeRemaining(seconds: Long)
    fun setResendProgressVisible(isVisible: Boolean)
    fun setConfirmInProgress(isVisible: Boolean)
    fun showSuccessDialog()

    /** Leaves this screen (the back button). */
    fun cancelRecovery() = Unit

    fun showResendCode(show: Boolean) = setResendAvailable(show)
    fun showTtl(ttl: Long) = showTimeRemaining(ttl)
    fun showResendProgress(show: Boolean) = setResendProgressVisible(show)
    fun showConfirmProgress(show: Boolean) = setConfirmInProgress(show)
    fun showSuccess() = showSuccessDialog()
    /**
     * setLoading goes through showConfirmProgress, so overriding showConfirmProgress also changes
     * what setLoading does.
     */
    fun setLoading(isVisible: Boolean) = showConfirmProgress(isVisible)
}
