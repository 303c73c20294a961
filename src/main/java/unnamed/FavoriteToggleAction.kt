/*
 * Favorite-toggle handler for the product details screen that sends a copy of the product to the
 * presenter's favorite interactor.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment
import ru.quasalor.market.presentation.catalog.product.detail.ProductDetailsPresenter

internal class FavoriteToggleAction(val owner: ProductDetailsFragment) : (ProductShort) -> Unit {
    override fun invoke(ps: ProductShort) {
        val presenter: ProductDetailsPresenter = owner.presenter
        val productCopy = ps.copy()

        // Completion goes to FavoriteChangeCompleteAction; errors go to a
        // FavoriteChangeErrorConsumer bound to the same presenter.
        val disposable = presenter.favoriteInteractor.changeFavorite(productCopy)
            .subscribe(FavoriteChangeCompleteAction, FavoriteChangeErrorConsumer<Any>(presenter))
        // The subscription is handed to the presenter to track with its other disposables.
        presenter.addDisposable(disposable)
    }
}
