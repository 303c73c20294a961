/*
 * Callback that shows an error string through the owner's presenter view state.
 */
package unnamed

class ViewStateForwarder(
    private val owner: SearchAddErrorConsumer<*>
) : (String) -> Unit {

    override fun invoke(errorMsg: String) {
        owner.presenter.viewState.showMessage(errorMsg)
    }
}
