/*
 * Declares the new-password step's view calls. Progress is kept and replayed as its latest value.
 * Messages and the two field-error flags are one-shot events, shown once.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The recovery new-password step. */
interface SignRecoveryPasswordView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPasswordErrors(passwordHasError: Boolean, passwordConfirmHasError: Boolean)
}
