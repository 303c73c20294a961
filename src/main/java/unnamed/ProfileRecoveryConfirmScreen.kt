/*
 * Navigation screen that builds a ProfileRecoveryConfirmFragment and gives it the time stamp and
 * phone number as fragment arguments.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import ru.quasalor.market.ui.profile.recovery.confirm.ProfileRecoveryConfirmFragment

data class ProfileRecoveryConfirmScreen(val timeLeftStamp: Long, val phone: String): FragmentScreen() {
    override fun createFragment(): Fragment = ProfileRecoveryConfirmFragment().apply {
        // timeLeftStamp is stored under the key ttl, so whatever reads the bundle must use ttl,
        // not the property name.
        arguments = bundleOf(
            "ttl" to this@ProfileRecoveryConfirmScreen.timeLeftStamp,
            "phone" to this@ProfileRecoveryConfirmScreen.phone
        )
    }
}
