/*
 * Kotlin extensions that give the contacts, region, contract, profile, question and rate screens
 * the names they call: picker fields, text-change callbacks, error clearing, and ViewUtils-style
 * shortcuts. Each one forwards to another helper (setOnDoneListener, clearErrorOnChange, show,
 * hide, getColorCompat, showSnackbar).
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout

// View helpers of the contacts, region, contract, profile, question and rate screens, under the
// names their callers use.


/** A field that opens a picker: a tap or the keyboard's Done key runs [action]. */
fun EditText.onDoneClick(action: () -> Unit) {
    // Both the tap and the IME Done key run the same action, so a picker opens either way.
    setOnClickListener { action() }
    setOnDoneListener(action)
}

/**
 * Forwards to setOnDoneListener.
 */
fun EditText.setOnImeDone(action: () -> Unit) = setOnDoneListener(action)

/** Runs [action] with the field's text after each change. */
fun EditText.onTextChanged(action: (String) -> Unit) {
    // addTextChangedListener adds a watcher rather than replacing one, so calling this twice on
    // one field runs both actions.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        // Kotlin's toString on a null value gives "null", so action always receives a non-null
        // string.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = action(s.toString())
        override fun afterTextChanged(s: Editable?) = Unit
    })
}

/** The watcher that clears [layout]'s error once its field changes. */
fun textWatcher(layout: TextInputLayout): TextWatcher = layout.clearErrorOnChange()

/**
 * These forward to the Fragment and View extensions, so callers written against ViewUtils reach
 * the same behaviour.
 */
fun ViewUtils.show(view: View) = view.show()
fun ViewUtils.hide(view: View) = view.hide()
fun ViewUtils.getColor(fragment: Fragment, @ColorRes colorRes: Int): Int = fragment.getColorCompat(colorRes)
fun ViewUtils.showSnackbar(fragment: Fragment, message: String) = fragment.showSnackbar(message)

/** A snackbar with [message]; the other arguments are the defaults' slots of the call and unused. */
@Suppress("UNUSED_PARAMETER")
fun ViewUtils.showMessage(fragment: Fragment, message: String, title: String?, action: String?, onAction: (() -> Unit)?, duration: Int?, mask: Int) =
    fragment.showSnackbar(message)
