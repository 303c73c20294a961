package ru.quasalor.market.ui.main

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.catalog.main.CatalogMainFragment
import ru.quasalor.market.ui._global.BaseFlowFragment
import unnamed.FragmentScreen

/** The catalog tab: a flow whose root is the catalog's main screen (categories). */
class CatalogFlowFragment : BaseFlowFragment() {

    override fun getRootScreen(): FragmentScreen = RootScreen

    /** The tab's root screen. */
    object RootScreen : FragmentScreen() {
        override fun createFragment(): Fragment = CatalogMainFragment()
    }

    /** The tab itself: a new catalog flow. */
    object FlowScreen : FragmentScreen() {
        override fun createFragment(): Fragment = CatalogFlowFragment()
    }
}
