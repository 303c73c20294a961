/*
 * getRootScreen answers with RootScreen, which builds a new FavoriteMainFragment on each call.
 * FlowScreen builds the flow fragment itself and is index 1 of mainTabFlows, the entry
 * MainFragment.selectTab adds on first selection.
 */
package ru.quasalor.market.ui.main

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.favorite.main.FavoriteMainFragment
import ru.quasalor.market.ui._global.BaseFlowFragment
import unnamed.FragmentScreen

/** The favourites tab: a flow whose root is the favourites list. */
class FavoriteFlowFragment : BaseFlowFragment() {

    override fun getRootScreen(): FragmentScreen = RootScreen

    /** The tab's root screen. */
    object RootScreen : FragmentScreen() {
        override fun createFragment(): Fragment = FavoriteMainFragment()
    }

    /** The tab itself: a new favourites flow. */
    object FlowScreen : FragmentScreen() {
        override fun createFragment(): Fragment = FavoriteFlowFragment()
    }
}
