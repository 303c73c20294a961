/*
 * getRootScreen answers with RootScreen, whose createFragment builds a new CartMainFragment on
 * each call. FlowScreen builds the flow itself and sits at index 2 of mainTabFlows, where
 * MainFragment.selectTab creates it.
 */
package ru.quasalor.market.ui.main

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.cart.main.CartMainFragment
import ru.quasalor.market.ui._global.BaseFlowFragment
import unnamed.FragmentScreen

/** The cart tab: a flow whose root is the cart. */
class CartFlowFragment : BaseFlowFragment() {

    override fun getRootScreen(): FragmentScreen = RootScreen

    /** The tab's root screen. */
    object RootScreen : FragmentScreen() {
        override fun createFragment(): Fragment = CartMainFragment()
    }

    /** The tab itself: a new cart flow. */
    object FlowScreen : FragmentScreen() {
        override fun createFragment(): Fragment = CartFlowFragment()
    }
}
