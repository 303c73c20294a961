/*
 * After a failed cart operation, redraws the view with the presenter's current cart, then passes
 * the error to the error handler, which shows its message.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.cart.main.CartMainPresenter

class CartErrorConsumer(val presenter: CartMainPresenter) : Consumer<Throwable> {

  override fun accept(throwable: Throwable) {
    presenter.viewState.showCart(presenter.currentCart)
    presenter.errorHandler.showError(throwable) { message ->
      presenter.viewState.showMessage(message)
    }
  }
}
