/*
 * Bridges the subcategory filter screen to the names its callers use. The view interface forwards
 * the count and list calls to a second pair of methods that the screen overrides. An extension
 * reads the presenter's productFilter under another name. One click listener serves as back or as
 * reset: it holds its fragment as Any and picks the action by the fragment's type first, then by
 * kind.
 */
package unnamed

import android.view.View
import moxy.MvpView
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.presentation.catalog.filter.subcategory.SubcategoryFilterPresenter
import ru.quasalor.market.ui.catalog.filter.subcategory.SubcategoryFilterFragment
import ru.quasalor.market.ui.catalog.promotion.list.products.PromoProductListFragment

// The pieces of the subcategories a filter finds (SubcategoryFilterFragment).

/**
 * What the filter found: how many products and in which subcategories. The presenter and its
 * state (ProductCountViewState) use the first two names; the screen draws them under the others.
 */
interface SubcategoryFilterView : MvpView {
    fun showProductCount(productCount: Int) = showItemCount(productCount)
    fun showCategoryList(categories: List<Category>) = showCategories(categories)
    /**
     * With no override these two do nothing, so the forwarded count and list are dropped.
     */
    fun showItemCount(count: Int) = Unit
    fun showCategories(items: List<Category>) = Unit

    /** "Reset the result": back to the filter. */
    fun resetFilter() = Unit
}

val SubcategoryFilterPresenter.productFilterResponse: ProductFilterResponse get() = productFilter

/** [kind] 0: back; 1: reset the result (back to the filter). The products of a promotion use it as their back button. */
class FilterClickListener(private val kind: Int, private val fragment: Any) : View.OnClickListener {
    constructor(fragment: PromoProductListFragment) : this(0, fragment)

    override fun onClick(view: View) {
        // A promotion's product list always releases its presenter, whatever kind it holds; its
        // secondary constructor passes kind 0.
        if (fragment is PromoProductListFragment) return fragment.releasePresenter()
        when (kind) {
            // Any other fragment must be a SubcategoryFilterFragment, or this cast throws
            // ClassCastException.
            0 -> (fragment as SubcategoryFilterFragment).presenter.router.exit()
            else -> (fragment as SubcategoryFilterFragment).resetFilter()
        }
    }
}
