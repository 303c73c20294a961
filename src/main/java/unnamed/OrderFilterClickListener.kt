/*
 * Handles three click actions on the order filter screen, chosen by the type passed in. Type 0
 * cancels the fragment's presenter tasks, and type 1 clears the filter and leaves the screen. Type
 * 2 builds a filter from the chosen account and the checked status boxes, stores it through the
 * presenter's interactor and leaves. Any other type throws NullPointerException.
 */
package unnamed

import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import ru.quasalor.market.entity.order.OrderFilter
import ru.quasalor.market.ui.order.filter.OrderFilterFragment

class OrderFilterClickListener(
    private val type: Int,
    private val fragment: OrderFilterFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.cancelPresenterTasks()
            }
            1 -> {
                fragment.presenter.apply {
                    orderInteractor.setFilter(null)
                    router.exit()
                }
            }
            2 -> {
                // store changes
                val binding = fragment.binding
                // The account is read only while the radio group is visible, and the checked
                // button's tag is its id. With none checked, no account is read.
                val selectedAccount = if (binding.radioGroupAccounts.isVisible) {
                    val id = binding.radioGroupAccounts.checkedRadioButtonId
                    binding.radioGroupAccounts.children
                        .firstOrNull { it.id == id }
                        ?.tag as String?
                } else {
                    null
                }
                val cancelled = binding.orderCancelledCheckBox.isChecked
                val completed = binding.orderCompletedCheckBox.isChecked
                val created = binding.orderCreatedCheckBox.isChecked
                val processing = binding.orderProcessingCheckBox.isChecked
                fragment.presenter.apply {
                    // A blank or absent selection falls back to the id of the first account whose
                    // isLoggedUser is true, or to null if none matches.
                    val accountId = if (selectedAccount.isNullOrBlank()) {
                        accounts.find { it.isLoggedUser() }?.id
                    } else {
                        selectedAccount
                    }
                    // States keep a fixed order whatever order the boxes were checked in. For
                    // example, created and cancelled checked gives [cancelled, created], and none
                    // checked gives an empty list.
                    val states = ArrayList<String>()
                    if (cancelled) states.add("cancelled")
                    if (completed) states.add("completed")
                    if (created) states.add("created")
                    if (processing) states.add("processing")

                    orderInteractor.setFilter(OrderFilter(accountId, states))
                    router.exit()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
