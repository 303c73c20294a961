/*
 * Handles a promotion tap by navigating the host presenter's router to the detail screen for that
 * promotion.
 */
package unnamed

import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.ui.catalog.promotion.list.PromotionListFragment

class PromotionClickAction(val host: PromotionListFragment) : (Promotion) -> Unit {
    override fun invoke(promotion: Promotion) {
        host.presenter.router.navigateTo(PromotionDetailScreen(promotion))
    }
}
