package unnamed

import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.catalog.product.list.ProductListPresenter

class ProductListErrorConsumer2(val presenter: ProductListPresenter) : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.errorHandler.showError(throwable)
        presenter.paginator.process(Paginator.Action.Error(throwable))
    }
}
