/*
 * Brings the favorite marks of the search results in line with a new list of favorite ids. Each
 * product is copied and its flag is changed only when it differs; then the copy replaces the
 * matching item in the presenter's list, and the paginator is told to update that item.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.search.list.SearchListPresenter

internal class SearchFavoritesConsumer(private val presenter: SearchListPresenter) :
    Consumer<List<String>> {
    override fun accept(favorites: List<String>) {
        // Edits are made on the copies, so the items still in the list are not changed before they
        // are replaced.
        val newProducts: List<ProductShort> = presenter.products.map { it.copy() }
        newProducts.forEach { product ->
            val id: String? = favorites.find { id ->
                id == product.id
            }
            // Products whose flag already matches are skipped, so only changed items reach the
            // list and the paginator.
            if (id != null) {
                if (!product.isFavorite) {
                    product.isFavorite = true
                    ViewUtils.replaceFirst(
                        presenter.products,
                        { element: ProductShort -> element.id == product.id },
                        product
                    )
                    presenter.paginator.proceed(Paginator.Action.UpdateItem(product))
                }
            } else if (product.isFavorite) {
                product.isFavorite = false
                ViewUtils.replaceFirst(
                    presenter.products,
                    { element: ProductShort -> element.id == product.id },
                    product
                )
                presenter.paginator.proceed(Paginator.Action.UpdateItem(product))
            }
        }
    }
}
