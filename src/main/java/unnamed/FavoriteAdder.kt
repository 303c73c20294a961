/*
 * The response itself is ignored. favorites is changed in place and that same collection is then
 * emitted, so subscribers get the whole updated collection rather than only the new id.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.model.interactor.FavoriteInteractor

/** Once the server has added the product, adds its id to the saved favourites and publishes them. */
class FavoriteAdder(@JvmField val interactor: FavoriteInteractor, @JvmField val favoriteId: String) :
    Consumer<LsrRpcResponse> {
    override fun accept(t: LsrRpcResponse) {
        interactor.favoritesHolder.run {
            favorites.add(favoriteId)
            favoritesSubject.onNext(favorites)
        }
    }
}
