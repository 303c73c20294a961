package unnamed

import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation.catalog.promotion.list.products.PromoProductListPresenter

class PromoFavoriteLambda(val owner: PromoProductListCallbacks) : (ProductShort) -> Unit {

    override fun invoke(productShort: ProductShort) {
        val presenter: PromoProductListPresenter = owner.fragment.presenter
        // The copy, not the original item, goes to the interactor and to the error consumer.
        val product = productShort.copy()
        // The favorite subscription is handed to presenter.track.
        presenter.track(presenter.favoriteInteractor.changeFavorite(product).subscribe(FavoriteSuccessConsumer.INSTANCE, FavoriteErrorConsumer(presenter, product)))
    }
}
