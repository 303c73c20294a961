/*
 * Contract that the search results screen implements. Its default showTotalCount routes into
 * showProductsCount, so through SearchListViewState the count is recorded like a direct call.
 */
package unnamed

import moxy.MvpView
import ru.quasalor.market.presentation._global.Paginator

/** The search results: the paged products and how many the search found. */
interface SearchListView : MvpView {
    fun showMessage(message: String)

    fun renderPaginatorState(state: Paginator.State)

    fun showProductsCount(count: Int)

    /** The name the result consumer calls [showProductsCount] by. */
    fun showTotalCount(count: Int) = showProductsCount(count)

    /** Opens the sort menu (a presenter cannot show a popup). */
    fun showSortMenu()
}
