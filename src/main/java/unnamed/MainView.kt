/*
 * Lists the main screen's view calls, each tagged with how its command is kept for replay.
 * AddToEndSingle keeps only the latest command of each kind, so a recreated view gets back the
 * last progress, error, badges and contract. The OneExecution calls, onRegionChanged and
 * showMessage, run once and are not replayed.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.account.Contract

/** The main screen: its load, the tabs' badges and the contract, region changes and messages. */
interface MainView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoadError(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showContactsRegions(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onAccountLoaded()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onRegionChanged()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCartCount(count: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFavoriteCount(count: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showContract(contract: Contract)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
