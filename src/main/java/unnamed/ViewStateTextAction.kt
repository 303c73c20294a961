/*
 * Shows the given text on the view state of the SignInErrorConsumer's presenter.
 */
package unnamed

class ViewStateTextAction(val creator: SignInErrorConsumer) : (String) -> Unit {
    override fun invoke(text: String) = creator.presenter.viewState.showText(text)
}
