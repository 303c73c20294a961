/*
 * Moxy view contracts for the cart tab and the delivery screens it opens. Each method carries the
 * strategy its generated view state uses to record the call. AddToEndSingleStrategy calls are kept
 * and replayed to a view that attaches later, and the last call per tag wins.
 * OneExecutionStateStrategy calls, such as messages and dialogs, reach a view once and are not
 * replayed. The top-level extensions forward other names to these methods, so every call still
 * passes through the view state and its strategy.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.cart.delivery.PickupPoint

// The views of the cart tab and of the delivery screens it opens, with the other names their
// presenters call them by.

/** The cart tab: items, count, total, order bar and suggestions. */
interface CartMainView : MvpView {
    /**
     * Only the newest cart is kept for replay, so a recreated tab redraws from the last cart
     * shown.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCart(cart: Cart)

    /**
     * Shares the tag "suggestions" with hideSuggestions, so each replaces the other in the queue.
     * After a show and then a hide, a reattached view receives only the hide.
     */
    @StateStrategyType(AddToEndSingleStrategy::class, tag = "suggestions")
    fun showSuggestions(cart: Cart)

    @StateStrategyType(AddToEndSingleStrategy::class, tag = "suggestions")
    fun hideSuggestions()

    /**
     * Shown once and not again when the view is recreated, so a rotation does not repeat the
     * message.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCloseDialog()
}

/** The delivery screen: pickup or address tab, and the button that sends the request. */
interface CartDeliveryMainView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setProgressVisible(isVisible: Boolean)

    /**
     * Runs once, so recreating the screen after the order is made does not announce the order a
     * second time.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOrderCreated(orderNumber: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onRetryClick()
}

/**
 * Forwards to setProgressVisible, so the last loading state set is the one a reattached screen
 * shows.
 */
fun CartDeliveryMainView.setLoading(isLoading: Boolean) = setProgressVisible(isLoading)

/** The pickup tab: the chosen point's card, or none. */
interface CartDeliveryPickupView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPickupPoint(pickupPoint: PickupPoint?)
}

/** The pickup-point screen: loads the offices, then shows the list and map pages. */
interface CartDeliveryPickupPointView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupViewPager()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun retry()
}

/**
 * These forward to the annotated methods, so each inherits that method's strategy. For example,
 * setupViewPager is replayed on reattach, but showText still shows its message only once.
 */
fun CartDeliveryPickupPointView.onLoadingComplete() = setupViewPager()
fun CartDeliveryPickupPointView.setLoading(isLoading: Boolean) = showProgress(isLoading)
fun CartDeliveryPickupPointView.setErrorVisible(isVisible: Boolean) = showError(isVisible)
fun CartDeliveryPickupPointView.showText(text: String) = showMessage(text)

/** The list page of the pickup points. */
interface CartDeliveryPickupPointListView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPickupPoints(pickupPoints: List<PickupPoint>)
}

/**
 * Forwards to showPickupPoints, so the list page keeps only the newest list for replay.
 */
fun CartDeliveryPickupPointListView.setPickupPoints(pickupPoints: List<PickupPoint>) = showPickupPoints(pickupPoints)

/** The map page of the pickup points. */
interface CartDeliveryPickupPointMapView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPickupPoints(items: List<PickupPoint>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSelectedPickupPoint(pickupPoint: PickupPoint?)
}

/**
 * A view of messages, progress and a success message; MessageViewState records its calls. (The
 * delivery screen's provider once named it; that screen has its own view.)
 */
interface MessageView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(inProgress: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSuccessMessage(message: String)
}
