package unnamed

import androidx.fragment.app.Fragment

object ProfileRecoveryFallbackScreen: FragmentScreen() {
    /**
     * This holds no state, so one object serves, and each call builds a new fragment.
     */
    override fun createFragment(): Fragment = ChooseRecoveryMethodFragment()
}
