/*
 * Links the main screen's data streams to its view. Each class is a callback that holds the
 * MainPresenter and forwards what it receives to presenter.viewState, which keeps the commands for
 * a view that attaches later. Only AccountLogoObserver also changes presenter state, so the
 * presenter's contract matches the one on screen.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.presentation.main.MainPresenter

/** Shows the main screen's load-error text. */
class MainErrorMessageAction(private val presenter: MainPresenter) : (String) -> Unit {
    override fun invoke(message: String) {
        presenter.viewState.showMessage(message)
    }
}

/** The cart tab's badge follows the cart's item count. */
class CartObserver(private val presenter: MainPresenter) : Consumer<Cart> {
    override fun accept(cart: Cart) {
        presenter.viewState.showCartCount(cart.count)
    }
}

/** The favourites tab's badge follows the number of favourite ids. */
class FavoriteCountObserver(private val presenter: MainPresenter) : Consumer<List<String>> {
    override fun accept(ids: List<String>) {
        // Counts list entries, so a duplicate id adds one more to the badge.
        presenter.viewState.showFavoriteCount(ids.size)
    }
}

/** The selected contract becomes the presenter's and the screen shows its logo. */
class AccountLogoObserver(private val presenter: MainPresenter) : Consumer<Contract> {
    override fun accept(contract: Contract) {
        // Stored before it is shown, so any code that reads presenter.contract after this call
        // sees the contract now on screen.
        presenter.contract = contract
        presenter.viewState.showContract(contract)
    }
}
