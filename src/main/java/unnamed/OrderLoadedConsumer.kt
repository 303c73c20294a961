package unnamed

import ru.quasalor.market.presentation.order.main.OrderMainPresenter

class OrderLoadedConsumer(private val presenter: OrderMainPresenter) : Consumer<ProductFilterHolder> {

  override fun accept(fh: ProductFilterHolder) {
    // The loaded filter reaches the view before the presenter is reset.
    presenter.viewState.showFilter(fh.filter)
    presenter.reset()
  }
}
