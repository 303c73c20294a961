/*
 * Gives ViewUtils function forms of Kotlin extensions, so callers can use either, and formats
 * quantities with one shared DecimalFormat.
 */
package unnamed

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

// The helpers ProductQuantityView (and a few screens) use for sizes, visibility and quantities.

/** Density-independent pixels to pixels. */
fun ViewUtils.dp(value: Int): Int = value.dp

fun ViewUtils.visible(view: android.view.View) = view.visible()
fun ViewUtils.gone(view: android.view.View) = view.gone()
fun ViewUtils.invisible(view: android.view.View) = view.invisible()

/**
 * Allows at most three fraction digits with a comma separator, for example 0.1234 → "0,123".
 * DecimalFormat is not synchronized, and this one instance serves every call.
 */
private val quantityFormat = DecimalFormat("0.###", DecimalFormatSymbols(Locale("ru", "RU")))

/** A quantity without a needless fraction: 3.0 → "3", 2.5 → "2,5". */
fun Double.formatQuantity(): String = quantityFormat.format(this)

fun ViewUtils.formatQuantity(quantity: Double): String = quantity.formatQuantity()
