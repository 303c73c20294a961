/*
 * Declares the request tab's calls and how Moxy keeps each one. Order, documents and progress keep
 * their latest value, and messages are delivered once. Contract, region and view calls use
 * SkipStrategy, so they reach only the views attached at that moment.
 */
package unnamed

import android.view.View
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.order.OrderFile

/**
 * The request tab: products, total, info rows, rating, documents. The calls that carry a view or
 * add a row to the shown info are not kept for a view attached later.
 */
interface RequestDetailView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrder(order: Order)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDocuments(files: List<OrderFile>)

    /**
     * SkipStrategy: the call is neither queued nor replayed, so it is lost if no view is attached
     * at that moment.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showContract(contract: Contract)

    @StateStrategyType(SkipStrategy::class)
    fun showRegion(region: Region)

    /**
     * These carry a View, and nothing is queued, so a re-created tab is never handed widgets from
     * an earlier view.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showView(view: View)

    @StateStrategyType(SkipStrategy::class)
    fun hideView(view: View)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    /**
     * When called on the view state, these defaults land in its recording methods, so each alias
     * is kept or skipped exactly like its target.
     */
    fun showRequestInfo(order: Order) = showOrder(order)
    fun showFiles(files: List<OrderFile>) = showDocuments(files)
    fun showDownloadProgress(view: View) = showView(view)
    fun hideDownloadProgress(view: View) = hideView(view)
    fun showLoading(isLoading: Boolean) = showProgress(isLoading)
    fun showSaved(message: String) = showMessage(message)
}
