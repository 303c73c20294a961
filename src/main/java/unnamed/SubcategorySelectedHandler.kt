/*
 * Navigates to an OpenProducts event for the picked category, passing along the presenter's
 * productFilterResponse.
 */
package unnamed

import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.ui.catalog.filter.subcategory.SubcategoryFilterFragment

class SubcategorySelectedHandler(val host: SubcategoryFilterFragment) : (Category) -> Unit {

    override fun invoke(category: Category) {
        with(host.presenter) {
            router.navigateTo(OpenProducts(category, productFilterResponse))
        }
    }
}
