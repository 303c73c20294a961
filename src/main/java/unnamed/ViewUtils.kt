package unnamed

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import ru.quasalor.market.ui._global.view.FragmentViewBindingDelegate

fun View.show() { visibility = View.VISIBLE }
fun View.visible() { visibility = View.VISIBLE }
fun View.hide() { visibility = View.GONE }
fun View.gone() { visibility = View.GONE }
fun View.invisible() { visibility = View.INVISIBLE }

fun Fragment.showSnackbar(message: String) {
    Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
}

fun Fragment.displayMessage(message: String) = showSnackbar(message)

fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/** Runs [action] when the keyboard's Done key is pressed in this field. */
fun EditText.setOnDoneListener(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
            true
        } else false
    }
}

fun <T> Fragment.viewBinding(factory: (View) -> T) = FragmentViewBindingDelegate(this, factory)

/** The view helpers in the static form some callers use. */
object ViewUtils {
    @JvmStatic
    fun <T> viewBinding(fragment: Fragment, factory: (View) -> T) = fragment.viewBinding(factory)
}
