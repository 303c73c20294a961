package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.ProductListResponse
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.catalog.clearQuantity
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.favorite.FavoriteMainPresenter

class FavoriteLoadConsumer internal constructor(
    private val presenter: FavoriteMainPresenter,
    private val page: Int,
) : Consumer<ProductListResponse> {
    private val resets = presenter.resets

    override fun accept(response: ProductListResponse) {
        // A page asked for before the list was last reset is dropped.
        if (resets != presenter.resets) return
        presenter.endReached = response.isLastPage
        // The last item's id becomes the offset for the next page. A null or empty list still sends
        // an empty page.
        response.items?.takeIf { it.isNotEmpty() }?.let { products: List<ProductShort> ->
            presenter.offsetId = products.last().id
            products.forEach { product ->
                val item =
                    presenter.cartInteractor.currentCart().items.firstOrNull { it.product.id == product.id}
                // Quantity comes from the current cart. Products not in the cart have it cleared.
                if (item != null) {
                    product.quantity = item.quantity
                    product.newQuantity = item.quantity
                } else {
                    product.clearQuantity()
                }

                // расставляем признак избранности
                product.isFavorite = presenter.favoriteInteractor.favoritesHolder.favorites.any { id ->
                    id == product.id
                }
            }
            presenter.products.addAll(products)
            presenter.paginator.proceed(Paginator.Action.NewPage(page, products))

        } ?: run {
            presenter.paginator.proceed(Paginator.Action.NewPage(page, emptyList()))
        }

    }
}
