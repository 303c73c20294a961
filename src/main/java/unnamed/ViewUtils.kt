/*
 * Shared helpers for prices, URLs, filters and views. A price formatter and null-to-empty URL
 * mapping come first, followed by conversion of a product filter into the short form that server
 * queries carry. Small view extensions handle visibility, messages, the Done key and view
 * bindings. Several entries are aliases that end in the same function, so changing formatPrice or
 * toLsrFilterShort reaches every alias.
 */
package unnamed

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import ru.quasalor.market.entity.LsrFilterValue
import ru.quasalor.market.entity.LsrProductFilterShort
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductFilterType
import ru.quasalor.market.ui._global.view.FragmentViewBindingDelegate


/**
 * Helpers shared by entities and screens: money and URL formatting and the filter mapping the
 * server calls take. The view helpers belong here too.
 */
object ViewUtils {
    /**
     * No fraction digits and groups of three with a space separator: 999 gives "999" and 1000
     * gives "1 000".
     */
    private val moneyFormat = DecimalFormat("#,##0", DecimalFormatSymbols(Locale("ru", "RU")).apply { groupingSeparator = ' ' })

    /** Whole roubles grouped by thousands: 1234567 → "1 234 567". */
    fun formatPrice(price: Long): String = moneyFormat.format(price)

    fun formatTotal(total: Long): String = formatPrice(total)

    fun nullToEmpty(text: String?): String = text ?: ""

    /** The server sends full image addresses; a missing one is an empty string. */
    fun toImageUrl(url: String?): String = nullToEmpty(url)

    fun normalizeImageUrl(url: String): String = toImageUrl(url)

    fun toLsrProcessingException(response: LsrRpcResponse): LsrErrorException = response.toException()

    fun toLsrProductFilterShort(filter: ProductFilter): LsrProductFilterShort? = filter.toLsrFilterShort()
    fun toFilterShort(filter: ProductFilter): LsrProductFilterShort? = filter.toLsrFilterShort()
    fun toShortFilter(filter: ProductFilter): LsrProductFilterShort? = filter.toLsrFilterShort()

    @JvmStatic
    fun <T> viewBinding(fragment: Fragment, factory: (View) -> T) = fragment.viewBinding(factory)
}

fun formatPrice(price: Long): String = ViewUtils.formatPrice(price)

fun Long.formatAmount(): String = ViewUtils.formatPrice(this)

fun String.resolveUrl(): String = ViewUtils.toImageUrl(this)

/**
 * The filter as the server takes it in a query, or null when it has no value set. The values are
 * written in the form they are read back into a filter (ProductFilterPresenter's preselection).
 */
fun ProductFilter.toLsrFilterShort(): LsrProductFilterShort? {
    // Returns before value is read, so the value!! below only runs for a filter that has a value.
    if (!hasValue()) return null
    val values = value!!.values
    // The type is lowered on both sides of each comparison, so "Range" and "RANGE" both match the
    // RANGE branch.
    val type = type.lowercase(Locale.getDefault())
    // Whole floats lose their fraction so the text matches how the value is read back: 5.0f gives
    // "5", 5.5f stays "5.5", and a string passes through unchanged.
    fun text(v: Any?): String = if (v is Float && v % 1f == 0f) v.toInt().toString() else v.toString()
    val lsrValues = when (type) {
        // A value filter sends only its first value, as text.
        ProductFilterType.VALUE.name.lowercase(Locale.getDefault()) -> listOf(LsrFilterValue(text(values[0]), null, null))
        // A range needs at least two values, each a Number: values [100, 500.5] send from 100.0 to
        // 500.5 with no text.
        ProductFilterType.RANGE.name.lowercase(Locale.getDefault()) ->
            listOf(LsrFilterValue(null, (values[0] as Number).toFloat(), (values[1] as Number).toFloat()))
        // A checkbox without options stores its own id when set.
        ProductFilterType.CHECKBOX.name.lowercase(Locale.getDefault()) ->
            if (values.size == 1 && values[0] == id) listOf(LsrFilterValue(true.toString(), null, null))
            else values.map { LsrFilterValue(it.toString(), null, null) }
        // A radio group sends its first value only, even if more are stored.
        ProductFilterType.RADIOGROUP.name.lowercase(Locale.getDefault()) -> listOf(LsrFilterValue(values[0].toString(), null, null))
        // A toggle that has a value always sends "true", whatever that value holds.
        ProductFilterType.TOGGLE.name.lowercase(Locale.getDefault()) -> listOf(LsrFilterValue(true.toString(), null, null))
        else -> return null
    }
    return LsrProductFilterShort(id, lsrValues)
}

fun ProductFilter.toLsrProductFilterShort(): LsrProductFilterShort? = toLsrFilterShort()


/**
 * show and visible do the same thing; hide and gone both take the view out of layout, while
 * invisible keeps its space.
 */
fun View.show() { visibility = View.VISIBLE }
fun View.visible() { visibility = View.VISIBLE }
fun View.hide() { visibility = View.GONE }
fun View.gone() { visibility = View.GONE }
fun View.invisible() { visibility = View.INVISIBLE }

fun Fragment.showSnackbar(message: String) {
    // requireView throws IllegalStateException when the fragment has no view, so call this only
    // while its view exists.
    Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
}

fun Fragment.displayMessage(message: String) = showSnackbar(message)

fun Fragment.showToast(message: String) {
    // requireContext throws when the fragment is not attached to a context.
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/** Runs [action] when the keyboard's Done key is pressed in this field. */
fun EditText.setOnDoneListener(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
            // Returning true consumes Done; any other action returns false, so the default
            // handling still runs.
            true
        } else false
    }
}

fun <T> Fragment.viewBinding(factory: (View) -> T) = FragmentViewBindingDelegate(this, factory)
