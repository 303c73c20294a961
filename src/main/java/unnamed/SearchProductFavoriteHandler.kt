/*
 * Asks the presenter's favorite interactor to change the favorite state of a product copy. Success
 * is ignored, errors go with that copy to a search error consumer, and the subscription is
 * disposed on destroy.
 */
package unnamed

import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.ui.search.list.SearchListFragment

class SearchProductFavoriteHandler(val host: SearchListFragment) : (ProductShort) -> Unit {

    override fun invoke(product: ProductShort) {
        with(host.presenter) {
            val productCopy = product.copy()
            favoriteInteractor.changeFavorite(productCopy)
                .subscribe(EmptyAction, SearchErrorConsumer(this, productCopy))
                .disposeOnDestroy()
        }
    }
}
