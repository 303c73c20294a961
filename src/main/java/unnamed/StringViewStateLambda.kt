/*
 * Shows an error string as a message through the owner's presenter view state.
 */
package unnamed

class StringViewStateLambda(
    val owner: RecoveryConfirmErrorConsumer
): Function1<String, Unit> {

    override fun invoke(error: String) {
        owner.presenter.viewState.showMessage(error)
    }

}
