/*
 * Handles clicks on the product list screen, choosing the action by the id given at construction:
 * 0 goes back, 1 opens search, 2 shows the sort menu and 3 opens the filter screen. Each branch
 * casts the target to a product list fragment, so any other target type fails with a
 * ClassCastException on click. Any other id throws.
 */
package unnamed

import android.view.View
import android.widget.PopupMenu

import ru.quasalor.market.R
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.presentation.catalog.product.list.ProductListPresenter
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment

class ProductListClickListener(val id: Int, private val target: Any): View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                (target as ProductListFragment)
                    .goBack()
            }
            1 -> {
                val appRouter = (target as ProductListFragment)
                    .presenter
                    .router
                appRouter.navigateTo(SearchMainScreen)
            }
            2 -> {
                val productListFragment = (target as ProductListFragment)
                // The popup is anchored to the sort button, and its item clicks go to a sort
                // listener bound to the same fragment.
                val popup = PopupMenu(productListFragment.requireContext(), productListFragment.binding.sortButton)
                popup.setOnMenuItemClickListener(SortMenuItemClickListener(productListFragment))
                popup.inflate(R.menu.sort_popup_menu)
                // Titles are set after inflate, so the texts from the resource manager replace the
                // titles from the menu resource.
                popup.menu.findItem(R.id.sort_title_asc).title = productListFragment.resourceManager.getMessage("sort_sortList_title_asc")
                popup.menu.findItem(R.id.sort_title_desc).title = productListFragment.resourceManager.getMessage("sort_sortList_title_desc")
                popup.menu.findItem(R.id.sort_price_asc).title = productListFragment.resourceManager.getMessage("sort_sortList_price_asc")
                popup.menu.findItem(R.id.sort_price_desc).title = productListFragment.resourceManager.getMessage("sort_sortList_price_desc")
                popup.show()
            }
            3 -> {
                val presenter: ProductListPresenter = (target as ProductListFragment)
                    .presenter
                val router = presenter.router
                // The filter screen receives the current category, the applied and unavailable
                // filters wrapped in one response object, and the fragment itself.
                router.navigateTo(
                    ProductFilterScreen(
                        presenter.category,
                        ProductFilterResponse(presenter.filters, presenter.unavailableFilters),
                        target
                    )
                )
            }
            else -> throw NullPointerException()
        }
    }
}
