/*
 * Defines the two navigation screens of the filter flow. Each builds its fragment, packs its
 * arguments into a bundle and sets the fragment that receives the result.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.ui.catalog.filter.ProductFilterFragment
import ru.quasalor.market.ui.catalog.filter.userfilters.UserFiltersFragment

// The filters' screens and the arguments each takes.

/** The product filter of [category] with the [filter] values set; its result goes to [target] (request 1324), if any. */
class ProductFilterScreen(val category: Category, val filter: ProductFilterResponse?, val target: Fragment?) : FragmentScreen() {
    override fun createFragment(): Fragment =
        ProductFilterFragment().apply {
            // The keys are the plain strings "category" and "filter", so the fragment must read
            // them under the same names.
            arguments = createBundle("category" to category, "filter" to filter)
            // Without a target, no target fragment is set at all.
            target?.let { setTargetFragment(it, 1324) }
        }
}

/** The saved filter sets of [category] to pick from; the pick goes to [target] (request 451). */
class FilterScreen(val filterResponse: UserFilterResponse, val category: Category, val target: Fragment) : FragmentScreen() {
    override fun createFragment(): Fragment =
        UserFiltersFragment().apply {
            arguments = createBundle(UserFiltersFragment.USER_FILTERS to filterResponse, UserFiltersFragment.CATEGORY to category)
            // Here target is non-null and always set.
            setTargetFragment(target, 451)
        }
}
