/*
 * Single-method view contract: showHistory uses AddToEndSingle, so a view attached later receives
 * only the latest history list.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.order.OrderHistoryLocal

/** A request's history: a header row per order, then its dated changes. */
interface OrderHistoryView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showHistory(items: List<OrderHistoryLocal>)
}
