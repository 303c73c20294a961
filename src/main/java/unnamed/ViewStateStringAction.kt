/*
 * Shows the given text on the view state of the RateErrorConsumer's presenter.
 */
package unnamed

class ViewStateStringAction(val owner: RateErrorConsumer) : (String) -> Unit {
    override fun invoke(text: String) = owner.presenter.viewState.showText(text)
}
