/*
 * Declares the request filter's view contract for Moxy, where each method's strategy decides what
 * its view state replays to a view attached later. AddToEnd calls pile up and all replay in order,
 * the accountFilter and progress tags keep only their latest call, and showMessage reaches a view
 * once. The default methods at the bottom only forward to annotated ones, so what gets recorded is
 * the annotated call.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.account.LsrAccountValue

/** The requests filter: status boxes, the account list and its choice, progress and messages. */
interface OrderFilterView : MvpView {
    @StateStrategyType(AddToEndStrategy::class)
    fun checkCreatedStatus()

    @StateStrategyType(AddToEndStrategy::class)
    fun checkProcessingStatus()

    @StateStrategyType(AddToEndStrategy::class)
    fun checkCancelledStatus()

    @StateStrategyType(AddToEndStrategy::class)
    fun checkCompletedStatus()

    /**
     * Shares its tag with hideAccountFilter, so after a show then a hide only the hide is
     * replayed.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "accountFilter")
    fun showAccountFilter()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "accountFilter")
    fun hideAccountFilter()

    @StateStrategyType(AddToEndStrategy::class)
    fun showAccounts(accounts: List<LsrAccountValue>)

    @StateStrategyType(AddToEndStrategy::class)
    fun selectAccount(accountId: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun showOwnApplications()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "progress")
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    /** Leaves the screen; only the screen's own back arrow calls it. */
    fun cancelPresenterTasks() = Unit

    fun showCreatedStatus() = checkCreatedStatus()
    fun showProcessingStatus() = checkProcessingStatus()
    fun showCancelledStatus() = checkCancelledStatus()
    fun showCompletedStatus() = checkCompletedStatus()
    fun showStub() = hideAccountFilter()
    fun refreshAccounts() = showAccountFilter()
    fun setLoading(isLoading: Boolean) = showProgress(isLoading)

    /** A saved account that is no longer offered: the list closes, so no account is read from it. */
    fun clearAccount() = showOwnApplications()
}
