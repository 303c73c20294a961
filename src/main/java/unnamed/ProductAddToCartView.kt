/*
 * Contract for the add-to-cart dialog. These methods carry no annotations, so each one's replay
 * strategy is set in its view state.
 */
package unnamed

import moxy.MvpView
import ru.quasalor.market.entity.catalog.ProductMeasureUnit

/** The add-to-cart dialog: the quantity field, the OK button's progress, errors, and closing. */
interface ProductAddToCartView : MvpView {
    fun setQuantity(quantity: String)

    fun setAddToCartInProgress(isVisible: Boolean)

    fun showError(message: String)

    /** The cart took the quantity in [measureUnit]: the dialog closes. */
    fun onMeasureUnitChosen(measureUnit: ProductMeasureUnit)

    /**
     * Another name for setQuantity, so a call to it is recorded as setQuantity.
     */
    fun showQuantity(quantity: String) = setQuantity(quantity)
}
