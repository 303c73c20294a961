/*
 * Navigation screen that builds a ContactsRegionFragment and passes the given ContactRegion as its
 * argument under the "region" key. Because it is a data class, two screens with equal regions
 * compare equal.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.ui.contacts.region.ContactsRegionFragment

data class ContactsRegionScreen(val region: ContactRegion): FragmentScreen() {
    override fun createFragment(): Fragment {
        return ContactsRegionFragment().apply {
            // The fragment has to read its region back under this same "region" key.
            arguments = bundleOf("region" to region)
        }
    }
}
