/*
 * Passes a failed filter request's Throwable to the filter presenter's error handler, which sends
 * the resulting text to the view's showMessage.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.catalog.filter.ProductFilterPresenter

/**
 * Обработчик ошибки запроса к каталогу
 */
class FilterLoadErrorConsumer<T>(
    val presenter: ProductFilterPresenter
) : Consumer<T> {
    override fun accept(t: T) {
        t as Throwable
        presenter.errorHandler.showError(t) { //показываем ошибку
            presenter.viewState.showMessage(it)
        }
    }
}
