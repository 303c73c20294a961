/*
 * getRootScreen answers with RootScreen, whose createFragment builds a new OrderMainFragment each
 * time. FlowScreen builds a new OrderFlowFragment and is entry 3 of mainTabFlows, added by
 * MainFragment.selectTab when that tab is first chosen.
 */
package ru.quasalor.market.ui.main

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.order.main.OrderMainFragment
import ru.quasalor.market.ui._global.BaseFlowFragment
import unnamed.FragmentScreen

/** The requests tab: a flow whose root is the requests list. */
class OrderFlowFragment : BaseFlowFragment() {

    override fun getRootScreen(): FragmentScreen = RootScreen

    /** The tab's root screen. */
    object RootScreen : FragmentScreen() {
        override fun createFragment(): Fragment = OrderMainFragment()
    }

    /** The tab itself: a new requests flow. */
    object FlowScreen : FragmentScreen() {
        override fun createFragment(): Fragment = OrderFlowFragment()
    }
}
