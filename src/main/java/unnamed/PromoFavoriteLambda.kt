/*
 * Favorite toggle on a promo product list: it sends a copy of the ProductShort to
 * favoriteInteractor.changeFavorite and passes the subscription to the presenter's track.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation.catalog.promotion.list.products.PromoProductListPresenter
import ru.quasalor.market.ui.catalog.promotion.list.products.PromoProductListFragment

class PromoFavoriteLambda(val owner: PromoProductListFragment) : (ProductShort) -> Unit {

    override fun invoke(productShort: ProductShort) {
        val presenter: PromoProductListPresenter = owner.presenter
        // The same copy goes both to changeFavorite and to FavoriteErrorConsumer, so the error
        // handler sees exactly the product that was sent.
        val product = productShort.copy()
        presenter.track(presenter.favoriteInteractor.changeFavorite(product).subscribe(FavoriteSuccessConsumer, FavoriteErrorConsumer(presenter, product)))
    }
}
