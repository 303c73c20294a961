/*
 * Declares the request details host's calls. Header and progress keep only their latest value for
 * a view attached later. The two content calls replace each other, and a message is delivered
 * once.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.order.Order

/** The request details host: header, the request and orders tabs (or the request alone), progress. */
interface RequestDetailMainView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showHeader(order: Order, hasHistory: Boolean)

    /**
     * Shares the "content" tag with showSingleRequest, so a view attached later gets only
     * whichever of the two came last.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "content")
    fun showRequestTypes(order: Order)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "content")
    fun showSingleRequest(order: Order)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    /**
     * A message is queued only until one view shows it, then dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    /** The screen's back button. */
    fun onBackClick() = Unit

    /**
     * When called on the view state, these defaults land in its recording methods, so they are
     * kept exactly like the calls they forward to.
     */
    fun showOrderHeader(order: Order, hasHistory: Boolean) = showHeader(order, hasHistory)
    fun showFactOrders(order: Order) = showRequestTypes(order)
    fun showEmptyState(order: Order) = showSingleRequest(order)
    fun showLoading(isLoading: Boolean) = showProgress(isLoading)
}
