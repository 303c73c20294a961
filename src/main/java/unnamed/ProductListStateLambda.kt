/*
 * Callback that shows a message on the product list presenter's view state, cast to
 * ProductListView.
 */
package unnamed

import ru.quasalor.market.presentation.catalog.product.list.ProductListPresenter

class ProductListStateLambda(val obj: ProductListPresenter) : Function1<String, Unit> {

    override fun invoke(message: String) {
            (obj.viewState as ProductListView).showMessage(message)
    }
}
