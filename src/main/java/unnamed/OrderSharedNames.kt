/*
 * Mostly thin forwarding names: each function passes straight to a helper of the same meaning, so
 * callers can use either spelling. ViewUtils.inflate returns the inflated view unattached by
 * default, taking its layout params from parent. CompositeAdapter adds one behaviour: it redraws
 * the whole list whenever its items are replaced.
 */
package unnamed

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

// Names the requests' code calls that other screens may call too: argument bundles, view and
// colour helpers, list dividers and permission checks.

/** Every row but the first has a divider above it. */
object DividerRules : DividerDecoration.IntChecker {
    /**
     * The value is a row's adapter position. Position 0 gives false and so no divider, and 1 and
     * up give true. A negative position such as RecyclerView.NO_POSITION also gives false.
     */
    override fun isPositive(value: Int): Boolean = value > 0
}

fun hide(view: View) = view.hide()

fun show(view: View) = view.show()

fun Fragment.showErrorSnackbar(message: String) = showSnackbar(message)

/** A "#RRGGBB" colour from the server. */
fun ViewUtils.parseColor(color: String): Int = color.hexColorToInt()

fun String.toColor(): Int = ViewUtils.parseColor(this)

fun ViewUtils.setDrawableColor(drawable: Drawable, color: Int) = drawable.applyTint(color)

fun Drawable.applyColor(color: Int) = ViewUtils.setDrawableColor(this, color)

/** [layoutId] inflated for [parent] (the last argument is the defaults mask of the compiled call). */
fun ViewUtils.inflate(parent: ViewGroup, layoutId: Int, attachToRoot: Boolean = false, mask: Int = 0): View =
    LayoutInflater.from(parent.context).inflate(layoutId, parent, attachToRoot)

/** A list over delegates whose items are set whole. */
open class CompositeAdapter(vararg delegates: AdapterDelegate<List<Any>>) : ListDelegationAdapter<List<Any>>(*delegates) {
    override fun setItems(items: List<Any>?) {
        super.setItems(items)
        // Every replacement redraws all rows; a null list counts as zero rows.
        notifyDataSetChanged()
    }

    fun setData(items: List<Any>) = setItems(items)
}
