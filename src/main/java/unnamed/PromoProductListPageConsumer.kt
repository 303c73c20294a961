/*
 * Handles one loaded page of promotion products. It marks whether the end is reached and records
 * the next offset. Each product gets its cart quantity and favorite flag from the current cart and
 * favorites, then the page is appended to presenter.items and reported to the paginator.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.ProductListResponse
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.catalog.clearQuantity
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.catalog.promotion.list.products.PromoProductListPresenter

class PromoProductListPageConsumer<T>(
        @JvmField val presenter: PromoProductListPresenter,
        @JvmField val page: Int
) : Consumer<ProductListResponse> {
    override fun accept(response: ProductListResponse) {
        // This is set before the empty check, so an empty last page still ends paging.
        presenter.endReached = response.isLastPage
        val products = response.items
        if (!products.isNullOrEmpty()) {
            // The offset for the next request is the last item's id.
            presenter.offsetId = products.last().id

            for (product in products) {
                // A product already in the cart takes that cart item's quantity as both quantity
                // and newQuantity; otherwise clearQuantity resets it.
                presenter.cartInteractor
                    .currentCart().items
                    .firstOrNull { it.product.id == product.id }
                    ?.run {
                        product.quantity = quantity
                        product.newQuantity = quantity
                    }
                    ?: product.clearQuantity()

                // isFavorite is reassigned on every product: true only when its id is among the
                // stored favorites.
                presenter.favoriteInteractor.favoritesHolder.favorites.find { it == product.id }
                    ?.run { product.isFavorite = true }
                    ?: run { product.isFavorite = false }
            }

            presenter.items.addAll(products)
            presenter.paginator.dispatch(Paginator.Action.PageLoaded(page, products))
        } else
            presenter.paginator.dispatch(Paginator.Action.PageLoaded(page, listOf<ProductShort>()))
    }
}
