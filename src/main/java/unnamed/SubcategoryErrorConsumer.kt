/*
 * Casts a failed subcategory stream's error to Throwable and lets the error handler show it as a
 * view message.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.catalog.subcategory.SubcategoryPresenter

class SubcategoryErrorConsumer<T : Any>(private val presenter: SubcategoryPresenter) : Consumer<T> {
    override fun accept(error: T) {
        val error = error as Throwable
        presenter.errorHandler.showError(error) { presenter.viewState.showMessage(it) }
    }
}
