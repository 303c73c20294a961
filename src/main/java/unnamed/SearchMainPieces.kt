/*
 * Connects the search field's keyboard action and its text changes to the fragment. The action
 * goes through the same click listener as the button, and each edit shows or hides the clear
 * button.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import ru.quasalor.market.ui.search.SearchMainFragment

// The search field screen's pieces: the keyboard's action and the field's watcher.

/** The keyboard's action key in the search field (imeOptions actionDone). */
fun EditText.setOnEnterKeyListener(action: () -> Unit) = setOnDoneListener(action)

/** The keyboard's action runs the search as the Find button does. */
class SearchEnterKeyListener(private val fragment: SearchMainFragment) : () -> Unit {
    // A new SearchClickListener is made for each press and handed the real button view, so the
    // keyboard runs the button's own handler.
    override fun invoke() = SearchClickListener(1, fragment).onClick(fragment.binding.buttonSearch)
}

/** The clear button shows only while the field holds text. */
class SearchTextWatcher(private val fragment: SearchMainFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        // Null and empty text both hide the button.
        if (s.isNullOrEmpty()) fragment.binding.clearButton.gone() else fragment.binding.clearButton.visible()
    }
}

/** The static form the click listener calls. */
fun SearchMainFragment.Companion.validateQuery(fragment: SearchMainFragment, query: String): Boolean =
    fragment.validateQuery(query)
