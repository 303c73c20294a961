/*
 * Reports a transactions error to the error handler first, then dispatches Failed with the same
 * error to the paginator.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.order.transactions.TransactionsPresenter

class TransactionsErrorConsumer(@JvmField val presenter: TransactionsPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.errorHandler
                .handleError(error)

        presenter.paginator
                .dispatch(Paginator.Action.Failed(error))
    }
}
