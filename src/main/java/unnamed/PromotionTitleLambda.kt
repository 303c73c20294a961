/*
 * Callback that casts the presenter's view state to PromotionListView and shows the given message.
 */
package unnamed

import ru.quasalor.market.presentation.catalog.promotion.list.PromotionListPresenter

class PromotionTitleLambda(val source: PromotionListPresenter.Forwarder) : (String) -> Unit{
    override fun invoke(message: String) {
        (source.presenter.viewState as PromotionListView).showMessage(message)
    }
}
