package unnamed

/**
 * Forwards a message string to the view state of the owner's presenter.
 */
internal class SignInViewStateForwarder(val owner: FavoriteToggleErrorConsumer<*>) : (String) -> Unit {
    override fun invoke(msg: String) {
        owner.presenter.viewState.showMessage(msg)
    }
}
