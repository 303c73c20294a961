/*
 * Passes a message string to the nested presenter's view state.
 */
package unnamed

class ShowMessageAction(private val presenter: ErrorHost) : (String) -> Unit { override fun invoke(message: String) { presenter.presenter.viewState.showMessage(message) } }
