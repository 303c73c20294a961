/*
 * getRootScreen answers with ProfileMainRoute. FlowScreen builds a new ProfileFlowFragment on each
 * call and is entry 4 of mainTabFlows, used by MainFragment.selectTab.
 */
package ru.quasalor.market.ui.main

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui._global.BaseFlowFragment
import unnamed.FragmentScreen
import unnamed.ProfileMainRoute

/** The profile tab: a flow whose root is the profile (ProfileMainRoute). */
class ProfileFlowFragment : BaseFlowFragment() {

    override fun getRootScreen(): FragmentScreen = ProfileMainRoute

    /** The tab itself: a new profile flow. */
    object FlowScreen : FragmentScreen() {
        override fun createFragment(): Fragment = ProfileFlowFragment()
    }
}
