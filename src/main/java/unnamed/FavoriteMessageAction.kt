/*
 * Forwards a message string to the favorites presenter's view state so that the view shows it.
 */
package unnamed

import ru.quasalor.market.presentation.favorite.FavoriteMainPresenter

class FavoriteMessageAction(private val host: FavoriteMainPresenter) : (String) -> Unit {
    override fun invoke(message: String) {
        val viewState = host.viewState
        viewState.showMessage(message)
    }
}
