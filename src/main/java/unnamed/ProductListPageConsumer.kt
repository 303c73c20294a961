package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.ProductListResponse
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.catalog.clearQuantity
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.catalog.product.list.ProductListPresenter

class ProductListPageConsumer(@JvmField val presenter: ProductListPresenter, @JvmField val page: Int) : Consumer<ProductListResponse> {
    private val resets = presenter.resets

    override fun accept(response: ProductListResponse) {
        // A page asked for before the list was last reset (the sort or filters changed) is dropped.
        if (resets != presenter.resets) return
        presenter.reloading = response.isLastPage
        val products = response.items
        // Null or no items still dispatch PageLoaded with an empty list, so the page is always reported.
        if (!products.isNullOrEmpty()) {
            // The last id becomes the next page offset.
            presenter.offsetId = products.last().id

            for (product in products) {
                // Quantities are taken from the matching cart line; products not in the cart get
                // clearQuantity().
                presenter.cartInteractor
                    .currentCart().items
                    .firstOrNull { it.product.id == product.id }
                    ?.run {
                        product.quantity = quantity
                        product.newQuantity = quantity
                    }
                    ?: product.clearQuantity()

                // isFavorite is always overwritten: true only when the id is in the favorites
                // holder.
                presenter.favoriteInteractor.favoritesHolder.favorites.find { it == product.id }
                    ?.run { product.isFavorite = true }
                    ?: run { product.isFavorite = false }
            }

            presenter.products.addAll(products)
            // Items are added before dispatch.
            presenter.paginator.dispatch(Paginator.Action.PageLoaded(page, products))
        } else
            presenter.paginator.dispatch(Paginator.Action.PageLoaded(page, listOf<ProductShort>()))
    }
}
