/*
 * Turns a category tap on the catalog main screen into navigation through the fragment's presenter
 * router. Promo categories open the promo screen, categories with children open subcategories, and
 * all others open products.
 */
package unnamed

import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.ui.catalog.main.CatalogMainFragment

class CategoryClickLambda(private val owner: CatalogMainFragment) : (Category) -> Unit {
    override fun invoke(category: Category) {
        val presenter = owner.presenter
        // The promo check comes first, so a promo category with children still opens the promo
        // screen.
        when {
            category.isPromoCategory -> {
                presenter.router.navigateTo(OpenPromo)
            }
            category.hasChilds -> {
                // The category is passed as a copy whose parent is the tapped category.
                presenter.router.navigateTo(OpenSubcategories(category = category.copy().apply { parent = category }))
            }
            else -> {
                presenter.router.navigateTo(OpenProducts(category.copy().apply { parent = category }, null))
            }
        }
    }
}
