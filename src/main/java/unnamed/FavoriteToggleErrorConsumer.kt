/*
 * Reacts to a failed favorite toggle: it re-submits the product to the presenter's paginator as an
 * item update, then shows the error through the error handler.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.favorite.FavoriteMainPresenter

class FavoriteToggleErrorConsumer<T>(
    val presenter: FavoriteMainPresenter,
    private val product: ProductShort
) : Consumer<T> {
    override fun accept(t: T) {
        // Throws ClassCastException unless t is a Throwable.
        t as Throwable
        //передаём товар пагинатору при ошибке
        presenter.paginator.proceed(Paginator.Action.UpdateItem(product))
        //показываем ошибку
        presenter.errorHandler.showError(t) { presenter.viewState.showMessage(it) }
    }
}
