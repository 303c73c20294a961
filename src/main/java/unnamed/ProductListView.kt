/*
 * Each pair of defaults calls the other, so an implementation must override one name of each pair.
 * If it overrides neither, the calls recurse until the stack overflows. showError has no partner
 * and goes to showMessage, which every implementation has to provide.
 */
package unnamed

import moxy.MvpView
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.presentation._global.Paginator

/**
 * A category's paged products. The view state records showPaginatorState and showSelectedFilter;
 * the fragment draws them as renderPagination and setFilterPresented: each name of a pair calls
 * the other, and each of the two classes implements one of them.
 */
interface ProductListView : MvpView {
    fun showMessage(message: String)

    fun showCategory(category: Category)

    /**
     * For example, in a class overriding only renderPagination, showPaginatorState calls it once
     * and stops.
     */
    fun showPaginatorState(state: Paginator.State): Unit = renderPagination(state)

    fun renderPagination(state: Paginator.State): Unit = showPaginatorState(state)

    fun showSelectedFilter(isSelected: Boolean): Unit = setFilterPresented(isSelected)

    fun setFilterPresented(isPresented: Boolean): Unit = showSelectedFilter(isPresented)

    fun showError(message: String) = showMessage(message)

    /** Leaves the screen (back); the presenter never calls it. */
    fun goBack() = Unit
}
