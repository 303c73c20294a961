/*
 * Declares the splash view's calls. Progress and the error state are kept and replayed as their
 * latest values, and messages are shown once. setLoading and setError forward to these calls, so
 * they share the same commands.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The splash screen: progress, the load error, and messages. */
interface SplashView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    fun setLoading(isLoading: Boolean) = showProgress(isLoading)

    fun setError(isError: Boolean) = showError(isError)
}
