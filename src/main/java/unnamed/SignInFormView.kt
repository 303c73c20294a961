/*
 * Declares the sign-in form's view calls and the Moxy strategy each one is queued under: loading
 * and the sign-up button are kept as states, and a message is shown once. The two default methods
 * only forward to the annotated calls, so they reuse those calls' commands.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The sign-in form (unnamed.SignInView is the profile's recovery-confirm view). */
interface SignInFormView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSignUpButton(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    /** Sign-up is offered only in Russia. */
    fun setRussianCountry(isRussian: Boolean) = showSignUpButton(isRussian)

    fun showText(message: String) = showMessage(message)
}
