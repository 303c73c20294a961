/*
 * Handles clicks in the order filter popup: one item asks the presenter to filter by responsible,
 * another shows own applications, and other ids do nothing.
 */
package unnamed

import android.view.MenuItem
import android.widget.PopupMenu
import ru.quasalor.market.R
import ru.quasalor.market.ui.order.filter.OrderFilterFragment

class OrderFilterMenuListener(private val fragment: OrderFilterFragment) :
        PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_show_responsible ->
                fragment.presenter.filterByResponsible()
            R.id.action_show_mine ->
                fragment.showOwnApplications()
        }
        // False is returned even for handled items, so the click is never reported as consumed.
        return false
    }
}
