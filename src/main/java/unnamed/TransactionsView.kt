/*
 * The transactions screen's contract: the latest page state is kept for a view attached later,
 * while a message is delivered once and then dropped.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.presentation._global.Paginator

/** The paged transactions list and its messages. */
interface TransactionsView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPage(state: Paginator.State)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
