package unnamed

import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment

/**
 * The product list's next-page callback: asks the paginator for the next page.
 */
class PaginatorRetryAction(private val host: ProductListFragment) : () -> Unit {
    override fun invoke() {
        host.presenter.paginator.proceed(Paginator.Action.LoadMore)
    }
}
