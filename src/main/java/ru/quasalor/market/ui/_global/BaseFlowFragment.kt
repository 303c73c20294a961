/*
 * Base for fragments that host a nested navigation flow in flowContainer. It injects itself from
 * its scope, where FlowNavigationModule is built from the scope's EventBus, and it opens the root
 * screen on a first creation. The lazily built navigator is attached to the holder only between
 * onResume and onPause, and back presses go to the current child.
 */
package ru.quasalor.market.ui._global

import android.os.Bundle

import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Replace

import javax.inject.Inject

import ru.quasalor.market.R
import ru.quasalor.market.di.module.FlowNavigationModule

import toothpick.Scope
import toothpick.Toothpick

import unnamed.BaseFragment
import unnamed.FragmentRouterNavigator
import unnamed.FragmentScreen
import unnamed.EventBus
import unnamed.setLaunchScreen

abstract class BaseFlowFragment : BaseFragment(R.layout.flow_fragment) {

    abstract fun getRootScreen(): FragmentScreen

    @Inject
    lateinit var navigatorHolder: NavigatorHolder
    @Inject
    lateinit var router: EventBus

    override fun installModules(scope: Scope) {
        scope.installModules(
            FlowNavigationModule(scope.getInstance(EventBus::class.java))
        )
    }

    val navigatorLazy = lazy {
        FragmentRouterNavigator(this@BaseFlowFragment, requireActivity(), childFragmentManager, R.id.flowContainer)
    }
    fun getNavigator(): Navigator = navigatorLazy.value

    var replaceOnLaunch = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, getScope())

        // The list is empty only on a fresh start; after a restore the fragment manager brings the
        // children back, and launching again would stack a second root.
        if (childFragmentManager.fragments.isEmpty()) {
            if (replaceOnLaunch) {
                getNavigator().setLaunchScreen(getRootScreen())
            } else {
                // Launch chain: back to the root, replace with the first screen, then forward to the rest
                val navigator = getNavigator()
                // With one root screen, removeAt(0) empties the list, so the chain is BackTo(null)
                // and Replace(root) with no Forward commands.
                val screens = arrayListOf(getRootScreen())
                val commands = ArrayList<Command>()
                commands.add(BackTo(null))
                commands.add(Replace(screens.removeAt(0)))
                commands.addAll(screens.map { Forward(it) })
                navigator.applyCommands(commands.toTypedArray())
            }
        }
    }

    override fun onPause() {
        // The navigator is detached before pausing so that no command is applied to a fragment
        // that is leaving the foreground.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(getNavigator())
    }

    override fun onBackPressed() {
        (childFragmentManager.findFragmentById(R.id.flowContainer) as? BaseFragment)?.onBackPressed()
    }
}
