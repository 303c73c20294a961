/*
 * Screen for rating a request; each createFragment call builds a new RateFragment whose arguments
 * carry the request id and number under RateFragment's keys.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.rate.RateFragment

data class RateScreen(val requestId: String, val requestNumber: String) : FragmentScreen() {
    override fun createFragment(): Fragment {
        val parameter = RateFragment()
        parameter.arguments = bundleOf(
                RateFragment.ARG_REQUEST_ID to requestId,
                RateFragment.ARG_REQUEST_NUMBER to requestNumber
        )
        return parameter
    }
}
