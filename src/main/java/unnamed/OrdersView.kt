/*
 * Contract between the orders tab presenter and its view; the strategy annotations decide what is
 * replayed to a view that reattaches.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.order.FactOrder

/** The request's orders tab: a row per order, progress while a payment starts, messages. */
interface OrdersView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrders(orders: List<FactOrder>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    /**
     * Another name for showOrders, which is the method the view state records.
     */
    fun showFactOrders(orders: List<FactOrder>) = showOrders(orders)
}
