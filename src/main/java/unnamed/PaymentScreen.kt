/*
 * Navigation screen that builds a PaymentFragment carrying the payment URL under "paymentUrl" and,
 * when one is given, a target fragment.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.order.payment.PaymentFragment

data class PaymentScreen(private val url: String, private val target: Fragment?) : FragmentScreen() {

    override fun createFragment(): Fragment {
        val fragment = PaymentFragment()
        fragment.arguments = bundleOf("paymentUrl" to url)
        if (target != null) {
            // The second argument is the request code that the target receives back with the
            // result.
            fragment.setTargetFragment(target, 35468)
        }
        return fragment
    }

    companion object
}
