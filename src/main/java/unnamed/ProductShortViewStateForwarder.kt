/*
 * Forwards a message string to the view state of the owner's presenter.
 */
package unnamed

internal class ProductShortViewStateForwarder(val owner: SignUpErrorConsumer<*>) : (String) -> Unit {
    override fun invoke(msg: String) {
        owner.presenter.viewState.showMessage(msg)
    }
}
