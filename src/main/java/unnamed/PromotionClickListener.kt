/*
 * Handles clicks on the promotion detail screen by the id given at construction: 0 disposes the
 * fragment's subscriptions and 1 opens the products of the shown promotion. Any other id throws.
 */
package unnamed

import android.view.View

import ru.quasalor.market.presentation.catalog.promotion.detail.PromotionDetailPresenter
import ru.quasalor.market.ui.catalog.promotion.detail.PromotionDetailFragment

class PromotionClickListener(val id: Int, private val target: Any): View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                (target as PromotionDetailFragment).disposeSubscriptions()
            }
            1 -> {
                // The target must be a promotion detail fragment; the router and the promotion are
                // both read from its presenter.
                val detailPresenter: PromotionDetailPresenter = (target as PromotionDetailFragment)
                    .detailPresenter
                val appRouter = detailPresenter.router
                appRouter.navigateTo(PromotionProductsScreen(detailPresenter.promotion))
            }
            else -> throw NullPointerException()
        }
    }
}
