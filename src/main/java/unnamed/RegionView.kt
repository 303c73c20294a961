/*
 * Declares the region picker's calls for Moxy. A view attached later replays only the latest list
 * and progress state, and receives each message or returned region at most once.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.common.Region

/** The region picker. */
interface RegionView : MvpView {
    /**
     * Only the latest list is kept, so a re-created view does not redraw stale lists first.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRegions(items: List<Region>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    /** Hands the chosen region back to the screen that opened the picker (sign-up). */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun returnRegion(region: Region)
}
