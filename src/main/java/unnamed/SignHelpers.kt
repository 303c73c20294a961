/*
 * Gathers helpers for the sign screens. Most of them forward one to one to an extension with the
 * same meaning, so both names behave the same. A few have logic of their own: the phone and
 * password checks, keyboard hiding, dp conversion, an error-clearing watcher and a tap-only touch
 * handler. The phone check drops only a leading +7 and then counts digits, so "89161234567" keeps
 * 11 digits and fails.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import ru.quasalor.market.entity._global.Device
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.model.system.ResourceManager

// Helpers of the sign screens (sign in, sign up, recovery), under the names their callers use.

/** The device sent with Authorize and StartAccountRegistration. */
val SignInteractor.deviceInfo: Device get() = device

/** The password as the server takes it: one hash for sign-in, sign-up and recovery. */
fun ViewUtils.encodePassword(password: String): String = password.toHash()

/**
 * Identical to encodePassword, so hashes made under either name match.
 */
fun ViewUtils.hashPassword(password: String): String = password.toHash()

/**
 * A Russian mobile number: typed plain ("+79161234567"), through the mask ("+7 (916) 123-45-67")
 * or as the mask extracts it ("9161234567").
 */
fun ViewUtils.isValidPhone(phone: String): Boolean = phone.removePrefix("+7").count { it.isDigit() } == 10

/** At least 6 characters, as the form's hint says (auth_registration_invalidPassword). */
fun ViewUtils.isValidPassword(password: String): Boolean = password.length >= 6

fun ViewUtils.hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

fun Fragment.hideKeyboard() {
    // Does nothing while the fragment has no view, which is the case before its view is created or
    // after it is destroyed.
    val view = view ?: return
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun ResourceManager.getString(name: String): String = getMessage(name)

fun View.makeVisible() = visible()
fun View.makeGone() = gone()
fun View.makeInvisible() = invisible()

fun Fragment.showActionMessage(message: String) = showSnackbar(message)
fun Fragment.toast(message: String) = showToast(message)

/**
 * Uses the system display density, not a context's, and truncates: 3 with density 2.75 gives 8.25,
 * so 8.
 */
val Int.dp: Int get() = (this * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
/**
 * Goes through Int first, so the Float has no fraction.
 */
fun dpToPx(dp: Int): Float = dp.dp.toFloat()

fun Fragment.getColorCompat(colorId: Int): Int = ContextCompat.getColor(requireContext(), colorId)

/** A watcher that clears this field's error as soon as its text changes. */
fun TextInputLayout.clearErrorOnChange(): TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    // The watcher is only returned, not attached; the caller must add it to the field's EditText
    // for it to act.
    override fun afterTextChanged(s: Editable?) {
        error = null
    }
}

fun errorClearingWatcher(layout: TextInputLayout): TextWatcher = layout.clearErrorOnChange()

fun EditText.setOnDoneAction(action: () -> Unit) = setOnDoneListener(action)
/**
 * The JvmName stops this top-level form from clashing on the JVM with the extension above, which
 * compiles to the same signature.
 */
@JvmName("setOnDoneActionOf")
fun setOnDoneAction(edit: EditText, action: () -> Unit) = edit.setOnDoneListener(action)

/** Taps only (no focus, no keyboard): the field opens a picker instead of taking typed text. */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnTapListener(listener: View.OnClickListener) {
    // The lambda calls the listener with this view and then reports the tap as handled.
    val detector = GestureDetector(context, TapGestureListener({ listener.onClick(this); true }))
    // The touch listener returns the detector's result; when that is true, the view's own touch
    // handling is skipped for that event.
    setOnTouchListener { _, event -> detector.onTouchEvent(event) }
}

/** The recovery phone as the mask extracts it. */
class PhoneInput {
    /**
     * Starts empty, which isValidPhone rejects because it has no digits.
     */
    var phone: String = ""
}

fun <T> viewBinding(fragment: Fragment, factory: (View) -> T) = fragment.viewBinding(factory)
fun showSnackbar(fragment: Fragment, message: String) = fragment.showSnackbar(message)
fun visible(view: View) = view.visible()
fun invisible(view: View) = view.invisible()
fun gone(view: View) = view.gone()
