/*
 * The view contract of the catalog root. The fragment implements the four abstract methods, while
 * setLoading and showStatus are default methods that forward to showLoading and showError.
 * CatalogMainView names the same interface.
 */
package unnamed

import moxy.MvpView
import ru.quasalor.market.entity.catalog.Category

/** The catalog's root screen: the category grid, its progress and load error, and messages. */
interface CategoryListView : MvpView {
    fun showLoading(isVisible: Boolean)

    /** A null message hides the error view. */
    fun showError(errorMessage: String?)

    fun showMessage(message: String)

    fun showCategories(items: List<Category>)

    /**
     * Forwards to showLoading.
     */
    fun setLoading(isVisible: Boolean) = showLoading(isVisible)

    /**
     * Forwards to showError, so a null argument likewise hides the error view.
     */
    fun showStatus(errorMessage: String?) = showError(errorMessage)
}

typealias CatalogMainView = CategoryListView
