/*
 * Thin wrappers that give the cart and delivery code its own names for snackbars, colours, the
 * keyboard, error text, view visibility and row dividers. Each one only calls through.
 */
package unnamed

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout

// View helpers under the names the cart's and the delivery screens' code calls them by.

fun showMessage(fragment: Fragment, message: String) = fragment.showSnackbar(message)

fun Fragment.showMessageSnackbar(message: String) = showSnackbar(message)

/**
 * requireContext throws IllegalStateException if the fragment is not attached, so call this only
 * while the fragment is attached.
 */
fun Fragment.getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

fun Fragment.colorOf(@ColorRes colorRes: Int): Int = getColor(colorRes)

fun View.getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

fun Fragment.closeKeyboard() = hideKeyboard()

fun TextInputLayout.clearError() {
    error = null
}

/** Hidden but keeping its place (the progress takes it). */
fun hideView(view: View) = view.invisible()

fun showView(view: View) = view.visible()

fun makeGone(view: View) = view.gone()

/** A divider above each row whose position passes [rule]. */
fun DividerDecoration(rule: (Int) -> Boolean, divider: DividerDrawable): DividerDecoration =
    DividerDecoration(object : DividerDecoration.IntChecker {
        override fun isPositive(value: Int) = rule(value)
    }, divider)
