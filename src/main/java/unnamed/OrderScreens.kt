/*
 * Builds the requests section's screens. Each screen class creates its fragment on demand and
 * passes its data in an arguments bundle under a fixed key, which the fragment must read back
 * under the same key. The two command enums choose, by overload, which full-screen screen the
 * global router opens, and their single values carry no data. The detail tab classes are factories
 * that make a fresh fragment for one order on every call.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.order.OrderHistoryLocalObj
import ru.quasalor.market.ui.order.detail.orders.OrdersDetailFragment
import ru.quasalor.market.ui.order.detail.request.RequestDetailFragment
import ru.quasalor.market.ui.order.filter.OrderFilterFragment
import ru.quasalor.market.ui.order.history.OrderHistoryFragment
import ru.quasalor.market.ui.order.transactions.TransactionsFragment

// The screens the requests open, under the names their callers use.

/** The requests filter. */
class OrderFilterScreen : FragmentScreen() {
    override fun createFragment(): Fragment = OrderFilterFragment()
}

/** The payments made for the requests. */
class TransactionsScreen : FragmentScreen() {
    override fun createFragment(): Fragment = TransactionsFragment()
}

/**
 * The filter and the transactions cover the whole main screen: their presenters leave through the
 * global router, so the requests tab's flow router hands these commands to it.
 */
enum class FilterCommand { FILTER }

enum class OrderMainCommand { TRANSACTIONS }

/**
 * The command's value is never read; the overload chosen by its type decides the screen.
 */
fun AppRouter.navigate(command: FilterCommand) = router.navigateTo(OrderFilterScreen())

fun AppRouter.navigate(command: OrderMainCommand) = router.navigateTo(TransactionsScreen())

/** The history of a request's orders, under the key the history screen reads. */
data class OrderHistoryScreen(val history: OrderHistoryLocalObj) : FragmentScreen() {
    // bundleOf throws unless the history is a type a Bundle can hold, such as Parcelable or
    // Serializable.
    override fun createFragment(): Fragment =
        OrderHistoryFragment().apply { arguments = bundleOf("history" to history) }
}

/** The details' "request" tab: the request itself. */
class ParentRequestFragment(private val order: Order) {
    fun newFragment(): Fragment = RequestDetailFragment().apply { arguments = bundleOf("order" to order) }
}

/** The details' "orders" tab: the orders the request was split into. */
class ActualRequestFragment(private val order: Order) {
    fun newFragment(): Fragment = OrdersDetailFragment().apply { arguments = bundleOf("order" to order) }
}
