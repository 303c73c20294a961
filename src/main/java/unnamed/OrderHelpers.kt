/*
 * Extension functions that forward to existing members under the names the request screens use.
 * The file also holds an iterator over a ViewGroup's children and a text-change hook for EditText.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import io.reactivex.disposables.Disposable
import ru.quasalor.market.entity.account.LsrAccountValue
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.order.OrderFilter
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation.order.detail.request.RequestDetailsPresenter

// The requests' names for things that stand under other names, and their small view helpers.

fun OrderInteractor.setFilter(orderFilter: OrderFilter?) = setOrderFilter(orderFilter)

val OrderInteractor.session: AuthHolder get() = authHolder

fun BasePresenter<*>.track(disposable: Disposable) = addDisposable(disposable)

fun LsrAccountValue.isLoggedUser(): Boolean = isLoggedUser

fun ProductShort.getMeasureUnitWithCurrency(): String = measureUnitWithCurrency

val Double.quantityText: String get() = formatQuantity()

fun RequestDetailsPresenter.downloadDocument(value: String, context: android.content.Context, view: View) =
    downloadFile(value, context, view)

/** Walks a group's children by index. */
class ViewChildIterator(private val group: ViewGroup) : Iterator<View> {
    private var index = 0

    // childCount is read on each check, so children added or removed mid-walk move the stopping
    // point.
    override fun hasNext(): Boolean = index < group.childCount

    // The index advances even when the throw happens; with two children, indices 0 and 1 are
    // returned and a third call throws.
    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
}

/** Runs [listener] with the field's text after every change. */
fun EditText.onTextChange(listener: (String) -> Unit) {
    // A null Editable is passed on as an empty string, so the listener always gets a non-null
    // value.
    doAfterTextChanged { listener(it?.toString().orEmpty()) }
}

fun View.viewVisible() = visible()

fun View.viewGone() = gone()
