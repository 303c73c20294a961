/*
 * Names the splash fragment as a Cicerone screen; each navigation to it creates a new
 * SplashFragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.splash.SplashFragment

/** The first screen of a cold start. */
object SplashScreen : FragmentScreen() {

    override fun createFragment(): Fragment = SplashFragment()
}
