/*
 * Declares the Moxy view contracts for the promotion screens. Each @StateStrategyType tells the
 * view state how to queue that call: AddToEndSingleStrategy keeps only the latest, and
 * OneExecutionStateStrategy delivers once. The default methods only forward to annotated ones, so
 * on a view state such as PromotionListViewState a renderPaginatorState call is recorded as
 * showState.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.presentation._global.Paginator

/** The paged list of promotions (PromotionListFragment). */
interface PromotionListView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showState(state: Paginator.State)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    /** The presenter's name for [showState]. */
    fun renderPaginatorState(state: Paginator.State) = showState(state)

    /** Leaves the screen (back); the presenter never calls it. */
    fun disposeSubscriptions() = Unit
}

/** One promotion (PromotionDetailFragment). */
interface PromotionDetailView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPromotion(promotion: Promotion)

    /** Leaves the screen (back); the presenter never calls it. */
    fun disposeSubscriptions() = Unit
}

/** The products of a promotion (PromoProductListFragment), recorded by PromotionViewState. */
interface PromotionView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPromotion(promotion: Promotion)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaginatorState(state: Paginator.State)

    /**
     * Through a view state, renderPaginatorState is queued as showPaginatorState, and showError as
     * a one-shot showMessage.
     */
    fun renderPaginatorState(state: Paginator.State) = showPaginatorState(state)
    fun showError(message: String) = showMessage(message)

    /** Leaves the screen (back); the presenter never calls it. */
    fun releasePresenter() = Unit
}

/**
 * The alias makes PromoProductListView and PromotionView one type.
 */
typealias PromoProductListView = PromotionView
