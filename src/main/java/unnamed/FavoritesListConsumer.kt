/*
 * Syncs the favorites screen with a fresh list of favorite ids. It shows the count, then either
 * resets pagination or patches the isFavorite flags of the loaded products. Finally it stores the
 * list size in presenter.page for the next call.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.favorite.FavoriteMainPresenter

class FavoritesListConsumer(@JvmField val presenter: FavoriteMainPresenter) : Consumer<List<String>> {
    override fun accept(list: List<String>) {
        presenter.viewState.showCount(list.size)

        // page holds the size of the previous list, so a longer list (for example 5 ids after 3)
        // triggers a reset, while an equal or shorter one is patched in place.
        if (list.size > presenter.page) {
            presenter.resetPagination()
        } else {
            // The loop edits copies and hands each to updateProduct, so presenter.products is not
            // iterated while it is being updated.
            val copy = presenter.products.map { it.copy() }
            copy.forEach {
                list.find { id -> id == it.id }
                        ?.run {
                            if (!it.isFavorite) {
                                it.isFavorite = true
                                presenter.products.updateProduct(
                                        { item -> item.id == it.id },
                                        it
                                )
                                presenter.paginator.dispatch(Paginator.Action.ProductAdded(it))
                            }
                        }
                        ?: run {
                            if (it.isFavorite) {
                                it.isFavorite = false
                                presenter.products.updateProduct(
                                        { item -> item.id == it.id },
                                        it
                                )
                                presenter.paginator.dispatch(Paginator.Action.ProductRemoved(it))
                            }
                        }
            }
        }
        // This is set after either branch, so the next list is compared with this one.
        presenter.page = list.size
    }
}
