/*
 * Callback that shows a message on the consumer's presenter view state.
 */
package unnamed

class ViewStateUpdateLambda(val obj: EditUserFilterErrorConsumer<*>): Function1<String, Unit>  {

    override fun invoke(message: String) {
        obj.presenter.viewState.showMessage(message)
    }
}
