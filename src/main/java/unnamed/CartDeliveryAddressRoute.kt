/*
 * Navigation screen whose createFragment returns a new CartDeliveryAddressFragment on each call.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.cart.delivery.address.CartDeliveryAddressFragment

object CartDeliveryAddressRoute : FragmentScreen() {

    override fun createFragment(): Fragment {
        return CartDeliveryAddressFragment()
    }
}
