/*
 * Takes a message and, through the owner's owner's presenter, shows the stored request again, then
 * the message.
 */
package unnamed

internal class FavoriteViewStateForwarder(val owner: RequestDetailsErrorConsumer<*>) : (String) -> Unit {
    override fun invoke(msg: String) {
        owner.owner.presenter.viewState.showRequest(owner.owner.request)
        owner.owner.presenter.viewState.showMessage(msg)
    }
}
