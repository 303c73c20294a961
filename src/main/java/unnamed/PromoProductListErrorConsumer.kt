/*
 * Handles a failed quantity change in the promotion product list: it resets the pending quantity
 * to the stored one, sends the product to the paginator as an updated item, and passes the error
 * to the error handler.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.catalog.promotion.list.products.PromoProductListPresenter

internal class PromoProductListErrorConsumer<T>(
        val presenter: PromoProductListPresenter,
        val product: ProductShort
) : Consumer<T> {
    override fun accept(o: T) {
        val throwable = o as Throwable

        // set quantity to old value
        product.newQuantity = product.quantity

        // change product quantity in catalog
        presenter.paginator.proceed(Paginator.Action.UpdateItem(product))

        // handle the error
        presenter.errorHandler.showError(throwable, PromoProductListErrorAction(this))
    }
}
