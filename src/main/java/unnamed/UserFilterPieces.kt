/*
 * Support code for saving, listing and choosing saved filter sets. A mapper turns the server's
 * create answer into a set, or into an error on the Rx stream. Small extensions expose presenter
 * and view members under the names the screens call. An adapter and two row listeners drive the
 * list: one marks the presenter's sets and asks it to redraw, the other navigates to the editor.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.functions.Function
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.presentation.catalog.filter.userfilters.save.SaveUserFilterPresenter
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout
import ru.quasalor.market.ui.catalog.filter.userfilters.UserFiltersFragment
import toothpick.Scope

// The saved filter sets' pieces: the save and rename dialogs (SaveUserFilterPresenter), the list
// of sets and the set editor, and the names they call.

/** Gson type of a saved filter set. */
class UserProductFilterTypeToken : TypeToken<LsrUserProductFilter>()

/** The set a CreateFilter answer holds; a failed answer is its error. */
object CreateFilterResultMapper : Function<LsrRpcResponse, LsrUserProductFilter> {
    override fun apply(response: LsrRpcResponse): LsrUserProductFilter {
        // Throwing inside a mapping step sends the error down the Rx stream as onError, so a
        // failed answer never reaches the conversion below.
        if (!response.isSuccess) throw response.toException()
        return response.mutate(UserProductFilterTypeToken().type)
    }
}

/** The tab picked, by its text ("current" or "new"). */
fun CustomTabLayout.setTabSelectedListener(listener: (String) -> Unit) {
    tabSelectedListener = { listener(it.toString()) }
}

fun SaveUserFilterPresenter.setTitle(title: String) {
    this.title = title
}

fun ScopedMvpFragment.getScope(): Scope = scope

fun ViewUtils.showErrorMessage(fragment: Fragment, message: String) = fragment.showToast(message)
fun ViewUtils.makeGone(view: View) = view.gone()
fun ViewUtils.showKeyboard(editText: EditText) = editText.showKeyboard()

/** The saved sets, one row each. */
class UserFiltersAdapter(delegate: AdapterDelegate<List<Any>>) : ListDelegationAdapter<List<Any>>(delegate) {
    override fun setItems(filters: List<Any>?) {
        // Stores the list, then rebinds every row, since no per-row change is reported.
        super.setItems(filters)
        notifyDataSetChanged()
    }
}

/** A tapped row becomes the one chosen set (the rows are copies: the presenter's list is marked and drawn again). */
class ItemClickListener(private val fragment: UserFiltersFragment) : (LsrUserProductFilter) -> Unit {
    override fun invoke(filter: LsrUserProductFilter) {
        val presenter = fragment.presenter
        // Selection is by name, not identity: two sets with the same name both end up selected,
        // and a name that matches none leaves every set unselected.
        presenter.userFilters.forEach { it.selected = it.name == filter.name }
        // The marks are set on the presenter's list, so this redraw must follow for the rows to
        // show them.
        presenter.renderUserFilters()
    }
}

/** A row's edit icon opens the set's editor, which answers this list (request 5029). */
class ItemEditListener(private val fragment: UserFiltersFragment) : (LsrUserProductFilter) -> Unit {
    override fun invoke(filter: LsrUserProductFilter) {
        fragment.presenter.router.navigateTo(EditFilterScreen(fragment.presenter.category, filter, fragment))
    }
}

/**
 * Resolves the colour through this view's context, so a themed or night resource gives the value
 * for the current configuration.
 */
fun AppCompatTextView.getColor(colorId: Int): Int = ContextCompat.getColor(context, colorId)
