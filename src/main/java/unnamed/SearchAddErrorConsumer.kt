/*
 * When adding a searched product fails, rolls the pending quantity back to the confirmed one,
 * pushes the restored item to the paginator, then shows the error as a view message.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.search.list.SearchListPresenter

class SearchAddErrorConsumer<T : Any>(val presenter: SearchListPresenter, private val product: ProductShort) : Consumer<T> {
    override fun accept(error: T) {
        val error = error as Throwable
        product.newQuantity = product.quantity
        presenter.paginator.proceed(Paginator.Action.UpdateItem(product))
        presenter.errorHandler.showError(error) { presenter.viewState.showMessage(it) }
    }
}
