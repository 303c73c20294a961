/*
 * Declares what the subcategory presenter can ask of its screen: the current category, its
 * children, a progress indicator and a one-off message, plus a no-op default for leaving.
 */
package unnamed

import moxy.MvpView
import ru.quasalor.market.entity.catalog.Category

/** A category's children as a list, under the category's title. */
interface SubcategoryView : MvpView {
    fun showCategory(category: Category)

    fun showCategories(items: List<Category>)

    fun showProgress(isVisible: Boolean)

    fun showMessage(message: String)

    /** Leaves the screen (back); the presenter never calls it. */
    fun releasePresenter() = Unit
}
