/*
 * Sends each error to the presenter's error handler with a callback that tells the view, if
 * present, that user filters changed.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.catalog.filter.userfilters.edit.EditUserFilterPresenter

 class EditUserFilterErrorConsumer<T>(@JvmField val presenter: EditUserFilterPresenter) : Consumer<Throwable>{
    override fun accept(t: Throwable) {
        presenter.errorHandler.handleError(t) { presenter.viewState?.notifyNavigationViewUserFiltersChanged() }
    }
}
