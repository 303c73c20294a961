/*
 * When an order filter has loaded, shows it in the view and then resets the presenter, in that
 * order.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.order.OrderFilter
import ru.quasalor.market.presentation.order.main.OrderMainPresenter

class OrderLoadedConsumer(private val presenter: OrderMainPresenter) : Consumer<ProductFilterHolder<OrderFilter>> {

  override fun accept(fh: ProductFilterHolder<OrderFilter>) {
    presenter.viewState.showFilter(fh.filter)
    presenter.reset()
  }
}
