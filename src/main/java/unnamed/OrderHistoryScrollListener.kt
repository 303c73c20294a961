/*
 * Lifts the app bar to elevation 8 while the order list is scrolled away from its top, and drops
 * it to 0 at the top.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.ui.order.history.OrderHistoryFragment

class OrderHistoryScrollListener(private val fragment: OrderHistoryFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.canScrollVertically(-1)) {
            fragment.binding.viewAppbar.elevation = 8.0f
        } else {
            fragment.binding.viewAppbar.elevation = 0.0f
        }
    }
}
