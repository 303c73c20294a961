package unnamed

/**
 * Forwards a message to the view state of the holder's presenter.
 */
class ShowStringAction(@JvmField val holder: ProfileMainErrorConsumer) : Function1<String, Unit> {
    override fun invoke(message: String) {
        holder.presenter.viewState.showMessage(message)
    }
}
