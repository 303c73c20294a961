/*
 * Navigation screen that creates a SubcategoryFilterFragment and passes it the category list and
 * the optional current filters as fragment arguments.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.CategoryListResponse
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.ui.catalog.filter.subcategory.SubcategoryFilterFragment

data class SubcategoryFilterScreen(
        private val categoryListResponse: CategoryListResponse,
        private val productFilterResponse: ProductFilterResponse?
) : FragmentScreen() {
    override fun createFragment(): Fragment {
        val fragment = SubcategoryFilterFragment()
        // bundleOf keeps a null productFilterResponse as a null entry under "filter", so the key
        // is present either way.
        fragment.arguments = bundleOf("category_response" to categoryListResponse,
                "filter" to productFilterResponse)
        return fragment
    }
}
