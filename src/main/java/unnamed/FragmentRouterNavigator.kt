package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentRouterNavigator(private val outer: NavigatorHost, activity: HostActivity, fragmentManager: FragmentManager, containerId: Int) : BaseNavigator(activity, fragmentManager, containerId) {
    /**
     * Back goes through the host's router, not straight to the fragment manager.
     */
    override fun navigateBack() { outer.host.router.exit() }

    override fun setupFragmentTransaction(command: Command, currentFragment: Fragment?, nextFragment: Fragment?, fragmentTransaction: FragmentTransaction) {
        // Reordering is allowed for every command.
        fragmentTransaction.mReorderingAllowed = true
        if (command is Forward) {
            fragmentTransaction.setCustomAnimations(2130771997, 2130771998, 2130771999, 2130772000)
        } else if (command is Replace) {
            // Replace sets enter and exit animations but zero pop animations, so popping back to
            // it does not animate.
            fragmentTransaction.mEnterAnim = 2130771997
            fragmentTransaction.mExitAnim = 2130771998
            fragmentTransaction.mPopEnterAnim = 0
            fragmentTransaction.mPopExitAnim = 0
        }
    }
}
