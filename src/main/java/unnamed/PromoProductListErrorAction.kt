/*
 * Passes an error text, given as a (String) -> Unit callback, to showError on the view state of
 * the holder's presenter.
 */
package unnamed

internal class PromoProductListErrorAction(private val holder: PromoProductListErrorConsumer<*>) :
        (String) -> Unit {
    /**
     * Forwards the text unchanged to the promo list view state.
     */
    override fun invoke(error: String) {
        holder.apply { presenter.viewState.showError(error) }
    }
}
