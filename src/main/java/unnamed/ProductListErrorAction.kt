/*
 * A string callback bound to an error consumer, whose presenter's view state shows each text.
 */
package unnamed

internal class ProductListErrorAction(private val holder: ProductListErrorConsumer<*>) :
        (String) -> Unit {
    /**
     * Forwards the text unchanged to the product list view state.
     */
    override fun invoke(error: String) {
        holder.apply { presenter.viewState.showError(error) }
    }
}
