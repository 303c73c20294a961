/*
 * The set list is kept as the latest state and replayed to a reattached view; the picked set is
 * delivered once, so a recreated screen does not hand it back twice.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.LsrUserProductFilter

/** The list of a category's saved filter sets (UserFiltersFragment). */
interface UserFiltersView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUserFilters(items: List<LsrUserProductFilter>)

    /** Hands the picked set to the filter screen. */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun returnSelected(userFilter: LsrUserProductFilter)
}
