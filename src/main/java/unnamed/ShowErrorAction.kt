/*
 * Forwards an error message string to the nested presenter's view state.
 */
package unnamed

class ShowErrorAction(private val presenter: ErrorHost) : (String) -> Unit { override fun invoke(message: String) { presenter.presenter.viewState.showMessage(message) } }
