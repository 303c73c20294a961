/*
 * Routes the app's navigation through Cicerone. EventBus is the router, and its root-screen switch
 * always lands on the main thread. AppRouter is a flow's own router that also keeps the global
 * one. BaseNavigator applies commands to fragments and remembers the command in progress, so the
 * transaction hook, which Cicerone calls without the command, can hand it to subclasses. It passes
 * it along with a FragmentTransaction wrapper that writes each flag and animation straight into
 * the AndroidX transaction. setLaunchScreen resets any navigator's stack to a single screen in one
 * batch.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.BaseRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.AppNavigator

/**
 * The app's one global router.
 */
open class EventBus : com.github.terrakok.cicerone.Router() {
    val navigatorHolder: NavigatorHolder get() = Cicerone.create(this).getNavigatorHolder()

    /**
     * Usable from any thread; off the main thread it returns before the root changes.
     */
    fun newRootScreenOnMainThread(screen: Screen) = onMainThread { newRootScreen(screen) }

    /** Navigators apply commands on the calling thread, which must be the main one. */
    private fun onMainThread(command: () -> Unit) {
        // On the main thread the command runs before this returns; elsewhere it is queued behind
        // whatever the main looper already holds.
        if (Looper.myLooper() == Looper.getMainLooper()) command() else Handler(Looper.getMainLooper()).post(command)
    }
}

/** The router of one flow; [router] is the global router the flow leaves through. */
open class AppRouter(val router: EventBus) : EventBus() {
    val appRouter: EventBus get() = router
}

/** A router with the holder its navigators register in. */
class Navigation<T : BaseRouter>(val router: T)

/** A screen shown as a fragment, built by [createFragment]. */
abstract class FragmentScreen : com.github.terrakok.cicerone.androidx.FragmentScreen {
    abstract fun createFragment(): Fragment

    override fun createFragment(factory: FragmentFactory): Fragment = createFragment()
}

/**
 * BackTo(null) unwinds to the root, then Replace swaps that root for screen, leaving it as the
 * only entry.
 */
fun Navigator.setLaunchScreen(screen: FragmentScreen) =
    applyCommands(arrayOf(BackTo(null), Replace(screen)))

/**
 * Cicerone's fragment navigator, in the form the app's navigators are written against: back at
 * the root goes to [navigateBack], and each transaction is set up knowing its command.
 */
open class BaseNavigator(activity: FragmentActivity, fragmentManager: FragmentManager, containerId: Int) :
    AppNavigator(activity, containerId, fragmentManager) {

    private var command: Command? = null

    open fun navigateBack() = super.activityBack()

    override fun activityBack() = navigateBack()

    override fun applyCommand(command: Command) {
        // Stored before super runs, since the transaction hook below is reached during that call
        // and reads it; it stays set afterwards.
        this.command = command
        super.applyCommand(command)
    }

    open fun setupFragmentTransaction(command: Command, currentFragment: Fragment?, nextFragment: Fragment?, fragmentTransaction: FragmentTransaction) = Unit

    override fun setupFragmentTransaction(
        screen: com.github.terrakok.cicerone.androidx.FragmentScreen,
        fragmentTransaction: androidx.fragment.app.FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        // Before the first command, command is null and subclasses are not asked to set anything
        // up.
        command?.let { setupFragmentTransaction(it, currentFragment, nextFragment, FragmentTransaction(fragmentTransaction)) }
    }
}

/** The transaction's reordering flag and animations, applied as they are set. */
class FragmentTransaction(private val transaction: androidx.fragment.app.FragmentTransaction) {
    var mReorderingAllowed = false
        set(value) { field = value; transaction.setReorderingAllowed(value) }
    var mEnterAnim = 0
        set(value) { field = value; animate() }
    var mExitAnim = 0
        set(value) { field = value; animate() }
    var mPopEnterAnim = 0
        set(value) { field = value; animate() }
    var mPopExitAnim = 0
        set(value) { field = value; animate() }

    private fun animate() {
        transaction.setCustomAnimations(mEnterAnim, mExitAnim, mPopEnterAnim, mPopExitAnim)
    }

    fun setCustomAnimations(enter: Int, exit: Int, popEnter: Int, popExit: Int) {
        // Each assignment re-sends all four, so the first pass sends (enter, old exit, old
        // popEnter, old popExit) and only the fourth carries the full new set.
        mEnterAnim = enter; mExitAnim = exit; mPopEnterAnim = popEnter; mPopExitAnim = popExit
    }
}
