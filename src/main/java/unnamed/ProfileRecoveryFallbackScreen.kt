/*
 * Screen object that creates a new SignRecoveryFragment each time one is asked for.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.sign.recovery.SignRecoveryFragment

object ProfileRecoveryFallbackScreen: FragmentScreen() {
    override fun createFragment(): Fragment = SignRecoveryFragment()
}
