package unnamed

import ru.quasalor.market.entity.promotion.Promotion

class PromotionClickAction(val host: CatalogFragment) : (Promotion) -> Unit {
    /**
     * The promotion is routed unchanged through the promotion list presenter's router.
     */
    override fun invoke(promotion: Promotion) {
        host.outer.promotionListPresenter.router.navigateTo(PromotionEvent(promotion))
    }
}
