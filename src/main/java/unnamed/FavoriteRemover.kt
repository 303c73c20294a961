/*
 * When the response arrives, ignores its contents, removes favoriteId from the favorites holder
 * and emits the updated favorites to favoritesSubject.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.model.interactor.FavoriteInteractor

class FavoriteRemover(@JvmField val interactor: FavoriteInteractor, @JvmField val favoriteId: String) :
    Consumer<LsrRpcResponse> {
    override fun accept(t: LsrRpcResponse) {
        interactor.favoritesHolder.run {
            favorites.remove(favoriteId)
            favoritesSubject.onNext(favorites)
        }
    }
}
