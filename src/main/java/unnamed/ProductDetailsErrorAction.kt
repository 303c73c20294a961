/*
 * Passes an error text, through the holder's presenter, to the product card's view state, which
 * records and shows it.
 */
package unnamed

internal class ProductDetailsErrorAction(private val holder: ProductDetailsErrorConsumer<*>) :
        (String) -> Unit {
    /**
     * Forwards the text unchanged to the product details view state.
     */
    override fun invoke(error: String) {
        holder.apply { presenter.viewState.showError(error) }
    }
}
