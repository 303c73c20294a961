/*
 * Declares the recovery phone step's single view call, a one-shot message. showError forwards to
 * it, so errors and messages share one command.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The recovery phone step. */
interface SignRecoveryView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    fun showError(message: String) = showMessage(message)
}
