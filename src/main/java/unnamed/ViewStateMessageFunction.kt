/*
 * Function object that forwards each message string to showMessage on the view state of its owning
 * CartErrorConsumer's presenter.
 */
package unnamed

class ViewStateMessageFunction(private val owner: CartErrorConsumer) : (String) -> Unit {
    override fun invoke(message: String) {
        owner.presenter.viewState.showMessage(message)
    }
}
