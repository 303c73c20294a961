/*
 * Hands each Throwable to the save-filter presenter's errorHandler, whose callback value is
 * forwarded to the presenter's viewState.showError.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.catalog.filter.userfilters.save.SaveUserFilterPresenter

class SaveFilterErrorConsumer(private val presenter: SaveUserFilterPresenter) :
        Consumer<Throwable> {

    override fun accept(t: Throwable) {
        with(presenter) {
            // Shows the error's text in the dialog.
            errorHandler.showError(t) { viewState.showError(it) }
        }
    }
}
