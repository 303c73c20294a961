/*
 * Contract for the payment screen: the presenter passes it the page address to show.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The payment page of an order. */
interface PaymentView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUrl(url: String)
}
