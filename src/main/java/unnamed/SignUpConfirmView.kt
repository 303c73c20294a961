/*
 * Declares the sign-up code screen's view calls. The resend button, its timer, its progress and
 * the loading state are kept and replayed as the latest value of each. Errors and going back
 * happen once. The two unannotated defaults forward to setResendVisible and showResendTimer.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The sign-up code screen: the countdown to a resend, the resend and the confirmation. */
interface SignUpConfirmView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBack()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setResendVisible(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showResendTimer(seconds: Long)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setResendProgressVisible(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(isVisible: Boolean)

    fun showResendCode(isVisible: Boolean) = setResendVisible(isVisible)

    fun showTtl(seconds: Long) = showResendTimer(seconds)
}
