/*
 * Navigation screen that opens the order detail fragment with the order passed in its arguments
 * under the key "order".
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.ui.order.detail.RequestDetailMainFragment

data class RequestDetailMainScreen(val order: Order) : FragmentScreen() {
    override fun createFragment(): Fragment {
        return RequestDetailMainFragment().apply {
            arguments = bundleOf("order" to order)
        }
    }
}
