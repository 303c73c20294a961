/*
 * The sign-in flow's single Cicerone screen, which builds a new sign-in fragment each time the
 * router asks for one.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.sign.`in`.SignInFragment

/** The sign-in flow's root screen: the sign-in form. */
object DefaultFlowScreens : FragmentScreen() {
    /**
     * Returns this object, so the flow's root and the sign-in screen are the same instance.
     */
    val root: FragmentScreen get() = this

    override fun createFragment(): Fragment = SignInFragment()
}

