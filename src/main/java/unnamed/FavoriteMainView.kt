/*
 * The favourites presenter drives its tab through these calls. The two default methods only
 * forward under another name, so a screen that implements renderState and showFavoriteCount
 * answers renderPaginatorState and showCount as well.
 */
package unnamed

import moxy.MvpView
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation._global.Paginator

/** The favourites tab: the paged favourite products and their count. */
interface FavoriteMainView : MvpView {
    fun showMessage(message: String)

    fun renderState(state: Paginator.State)

    /** The name the presenter calls [renderState] by. */
    fun renderPaginatorState(state: Paginator.State) = renderState(state)

    fun showFavoriteCount(count: Int)

    /** The name the id consumer calls [showFavoriteCount] by. */
    fun showCount(count: Int) = showFavoriteCount(count)

    /** Back at the tab's root: asks whether to close the app. */
    fun showCloseDialog()

    /** Opens the sort menu (a presenter cannot show a popup). */
    fun showSortMenu()

    /** Opens the quantity dialog of [product]. */
    fun showAddToCart(product: ProductShort)
}
