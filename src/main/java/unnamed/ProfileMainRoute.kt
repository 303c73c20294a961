/*
 * Navigation screen that creates a new ProfileMainFragment on each createFragment call.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.profile.main.ProfileMainFragment

object ProfileMainRoute : FragmentScreen() {

    override fun createFragment(): Fragment {
        return ProfileMainFragment()
    }
}
