/*
 * After a failed action on a search result, dispatches an UpdateItem action carrying that product
 * to the paginator, then passes the error to the error handler, which shows its message in the
 * view.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.search.list.SearchListPresenter

class SearchErrorConsumer(val presenter: SearchListPresenter, private val product: ProductShort) : Consumer<Throwable> {

  override fun accept(throwable: Throwable) {
    presenter.paginator.dispatch(Paginator.Action.UpdateItem(product))
    presenter.errorHandler.showError(throwable) { message ->
      presenter.viewState.showMessage(message)
    }
  }
}
