/*
 * getRootScreen hands back CatalogMainScreen as the flow's first screen. FlowScreen builds a new
 * CatalogFlowFragment on each call and sits at index 0 of mainTabFlows for MainFragment.selectTab.
 */
package ru.quasalor.market.ui.main

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui._global.BaseFlowFragment
import unnamed.CatalogMainScreen
import unnamed.FragmentScreen

/** The catalog tab: a flow whose root is the catalog's main screen (the category grid). */
class CatalogFlowFragment : BaseFlowFragment() {

    override fun getRootScreen(): FragmentScreen = CatalogMainScreen

    /** The tab itself: a new catalog flow. */
    object FlowScreen : FragmentScreen() {
        override fun createFragment(): Fragment = CatalogFlowFragment()
    }
}
