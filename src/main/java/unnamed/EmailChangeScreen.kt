/*
 * Screen object that creates a new EmailChangeFragment each time createFragment is called.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.profile.email.change.EmailChangeFragment

object EmailChangeScreen : FragmentScreen() {
    override fun createFragment(): Fragment = EmailChangeFragment()
}
