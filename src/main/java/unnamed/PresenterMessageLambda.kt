package unnamed

/**
 * Передаёт сообщение во view презентера
 */
class PresenterMessageLambda(private val owner: PresenterErrorConsumer) : ((String) -> Unit) {
    /**
     * Forwards the message unchanged to the presenter's view state.
     */
    override fun invoke(message: String) {
        owner.presenter.viewState.showMessage(message)
    }
}
