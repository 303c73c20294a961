package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.ProductListResponse
import ru.quasalor.market.entity.catalog.clearQuantity
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.search.list.SearchListPresenter

class SearchListResultConsumer(
    val presenter: SearchListPresenter,
    val page: Int
): Consumer<ProductListResponse> {
    private val resets = presenter.resets

    override fun accept(t: ProductListResponse) {
        // A page asked for before the list was last reset is dropped.
        if (resets != presenter.resets) return
        // This is set before items are checked, so a null page still updates the end flag.
        presenter.endReached = t.isLastPage

        val products = t.items
        if(!products.isNullOrEmpty()) {
            // The last item supplies the next offset.
            presenter.offsetId = products.last().id
            // sync cart quantities and favorite flags into the loaded products
            products.forEach { item ->
                val cartItem = presenter.cartInteractor.getCart().items.firstOrNull { it.product.id == item.id }
                if(cartItem != null) {
                    item.quantity = cartItem.quantity
                    item.newQuantity = cartItem.quantity
                } else {
                    // Products absent from the cart are reset, so every load rewrites quantities.
                    clearQuantity(item)
                }

                presenter.favoriteInteractor.favoritesHolder.favorites.firstOrNull { it == item.id }
                    ?.let {
                        item.favorite = true
                    }
                    ?: run {
                        item.favorite = false
                    }
            }

            presenter.products.addAll(products)
            presenter.paginator.proceed(Paginator.Action.NewPage(page, products))
        } else {
            // Null or no items still advance the paginator, as an empty page.
            presenter.paginator.proceed(Paginator.Action.NewPage(page, emptyList()))
        }

        // A missing total is shown as 0.
        t.total?.let {
            presenter.viewState.showTotalCount(it.toInt())
        } ?: run {
            presenter.viewState.showTotalCount(0)
        }
    }

}
