/*
 * Callback that shows a message on the view state of the presenter held by a
 * PromoProductListPresenter.ErrorConsumer, cast to PromoProductListView.
 */
package unnamed

import ru.quasalor.market.presentation.catalog.promotion.list.products.PromoProductListPresenter

class PromoProductListStateLambda(val obj: PromoProductListPresenter.ErrorConsumer): Function1<String, Unit>  {

    override fun invoke(message: String) {
        (obj.presenter.viewState as PromoProductListView).showMessage(message)
    }
}
