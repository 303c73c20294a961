/*
 * Callback that forwards each string to showMessage on the view state of its owning
 * SearchErrorConsumer's presenter.
 */
package unnamed

class ViewStateStringCallback(private val owner: SearchErrorConsumer) : (String) -> Unit {
    override fun invoke(string: String) {
        owner.presenter.viewState.showMessage(string)
    }
}
