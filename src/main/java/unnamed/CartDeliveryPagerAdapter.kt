/*
 * Serves the owning fragment's tabFragments as pages of a FragmentPagerAdapter.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.quasalor.market.ui.cart.delivery.CartDeliveryMainFragment

class CartDeliveryPagerAdapter(
    val fragment: CartDeliveryMainFragment,
    fragmentManager: FragmentManager,
    behavior: Int,
) : FragmentPagerAdapter(fragmentManager, behavior) {

    override fun getItem(position: Int): Fragment {
        return fragment.tabFragments[position]
    }

    override fun getCount(): Int {
        // The count is fixed at two, so tabFragments must hold at least two fragments.
        return 2
    }
}
