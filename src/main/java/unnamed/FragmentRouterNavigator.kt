/*
 * Adapts a Cicerone navigator for a nested flow fragment. Back navigation is handed to the
 * enclosing flow fragment's router, and each fragment transaction is set up according to its
 * command. Reordering is always allowed, and Forward and Replace commands get different animation
 * sets.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import ru.quasalor.market.R
import ru.quasalor.market.ui._global.BaseFlowFragment

class FragmentRouterNavigator(private val outer: BaseFlowFragment, activity: FragmentActivity, fragmentManager: FragmentManager, containerId: Int) : BaseNavigator(activity, fragmentManager, containerId) {
    /**
     * Back is not handled here; it becomes an exit on the outer fragment's router.
     */
    override fun navigateBack() { outer.router.exit() }

    override fun setupFragmentTransaction(command: Command, currentFragment: Fragment?, nextFragment: Fragment?, fragmentTransaction: FragmentTransaction) {
        fragmentTransaction.mReorderingAllowed = true
        if (command is Forward) {
            fragmentTransaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
        } else if (command is Replace) {
            fragmentTransaction.mEnterAnim = R.anim.fragment_enter
            fragmentTransaction.mExitAnim = R.anim.fragment_exit
            fragmentTransaction.mPopEnterAnim = 0
            fragmentTransaction.mPopExitAnim = 0
        }
    }
}
