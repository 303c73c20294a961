/*
 * View contract for the requests tab: the transactions button's show and hide share one tag, so
 * only the newer survives. The paginator state and the filter mark each keep only their last call,
 * and messages are delivered once.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.order.OrderFilter
import ru.quasalor.market.presentation._global.Paginator

/** The requests tab: the paged list, the filter mark, the transactions button and messages. */
interface OrderMainView : MvpView {
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "transactions")
    fun showTransactionsButton()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "transactions")
    fun hideTransactionsButton()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaginatorState(state: Paginator.State)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setFilterPresented(isPresented: Boolean)

    fun renderPageState(state: Paginator.State) = showPaginatorState(state)

    /**
     * Only presence is recorded: showFilter(null) sends false, and any filter sends true.
     */
    fun showFilter(filter: OrderFilter?) = setFilterPresented(filter != null)
}
