/*
 * Talks to the server's RPC endpoint to add, remove and load favourite product ids, and exposes
 * the cached ids as a stream. Every request carries the bearer token from AuthHolder, subscribes
 * on the io scheduler and delivers on the ui scheduler. fetchFavoriteIds is the only method here
 * that rewrites the shared FavoritesHolder list and pushes it to favoritesSubject, which
 * observeFavoriteIds hands to callers. Toggling instead passes the product id to FavoriteAdder or
 * FavoriteRemover once the server call succeeds.
 */
package ru.quasalor.market.model.interactor

import javax.inject.Inject
import ru.quasalor.market.entity.FavoriteIdsListResponse
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.FavoritesHolder
import unnamed.FavoriteAdder
import unnamed.FavoriteIdsTypeToken
import unnamed.FavoriteRemover
import unnamed.MainApi
import unnamed.SchedulersProvider
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.Observable

class FavoriteInteractor @Inject constructor(
        @JvmField val accountInteractor: AccountInteractor,
        @JvmField val api: MainApi,
        @JvmField val authHolder: AuthHolder,
        @JvmField val favoritesHolder: FavoritesHolder,
        @JvmField val schedulers: SchedulersProvider
) {
    /**
     * Returns the same Completable as fetchFavoriteIds, so callers learn only about completion or
     * error, not the ids.
     */
    fun getFavoriteIds(): Completable = fetchFavoriteIds()

    fun toggleFavorite(productShort: ProductShort): Completable {
        // The request type follows the product's current flag: a product not yet marked favourite
        // sends AddToFavorites, and a marked one sends RemoveFromFavorites. The flag on
        // productShort is not changed here.
        return if (!productShort.isFavorite) {
            val id = productShort.id
            // Wrapping the Single in CompletableFromSingle drops the response value, so the caller
            // learns only whether the call and its success callback finished.
            val completable: Completable = CompletableFromSingle(
                    api.rpcRequest(
                            LsrRpcRequest(
                                    type = "AddToFavorites",
                                    data = mapOf("productId" to id),
                                    headers = mapOf("Authorization" to "Bearer ${authHolder.token}")
                            )
                    )
                            .doOnSuccess(FavoriteAdder(this, id))
            ).subscribeOn(schedulers.io())
            completable.observeOn(schedulers.ui())
        } else {
            val id = productShort.id
            val completable: Completable = CompletableFromSingle(
                    api.rpcRequest(
                            LsrRpcRequest(
                                    type = "RemoveFromFavorites",
                                    data = mapOf("productId" to id),
                                    headers = mapOf("Authorization" to "Bearer ${authHolder.token}")
                            )
                    )
                            .doOnSuccess(FavoriteRemover(this, id))
            ).subscribeOn(schedulers.io())
            completable.observeOn(schedulers.ui())
        }
    }

    fun fetchFavoriteIds(): Completable {
        val completable: Completable = CompletableFromSingle(
                api.rpcRequest(
                        LsrRpcRequest(
                                type = "FavoritesProductsIds", headers = mapOf("Authorization" to "Bearer ${authHolder.token}")
                        )
                )
                        .map {
                            // A response without data or without productIds means no favourites.
                            if (it.data == null) {
                                ArrayList<String>()
                            } else {
                                val response = it.mutate<FavoriteIdsListResponse>(FavoriteIdsTypeToken().type)
                                response.productIds ?: ArrayList()
                            }
                        }
                        .map { favorites ->
                                // replace the cached ids and notify subscribers
                                val favoriteIds = favoritesHolder.favorites
                                // The list is cleared and refilled in place rather than replaced,
                                // so anything holding the same list object sees the new ids; a
                                // cache of [a, b] and a response of [c] leaves [c].
                                favoriteIds.clear()
                                favoriteIds.addAll(favorites)
                                // Emits the holder's list object itself, not a copy made here.
                                favoritesHolder.favoritesSubject.onNext(favoritesHolder.favorites)
                                return@map favorites
                        }
        ).subscribeOn(schedulers.io())
        return completable.observeOn(schedulers.ui())
    }

    fun observeFavoriteIds(): Observable<List<String>> {
        val holder = favoritesHolder
        // Uses the holder's own schedulers rather than this interactor's.
        val observable: Observable<List<String>> = holder.favoritesSubject.subscribeOn(holder.schedulers.io())
        return observable.observeOn(holder.schedulers.ui())
    }
}
