/*
 * Shows a message string through the view state of the order presenter that owns this error
 * consumer.
 */
package unnamed

import ru.quasalor.market.presentation.order.main.OrderMainPresenter

class OrderMessageAction(private val host: OrderMainPresenter.ErrorConsumer) : (String) -> Unit {
    override fun invoke(message: String) {
        val viewState = host.owner.viewState
        viewState.showMessage(message)
    }
}
