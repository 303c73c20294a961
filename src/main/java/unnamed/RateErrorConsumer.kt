/*
 * RxJava error consumer for the rate screen that passes each error to the presenter's error
 * handler.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.rate.RatePresenter

class RateErrorConsumer(val presenter: RatePresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.errorHandler.showError(t, ViewStateStringAction(this))
    }
}
