package unnamed

import androidx.fragment.app.Fragment

/**
 * Every createFragment call returns a new DefaultFlowFragment.
 */
object DefaultFragmentRoute : FragmentScreen() {

    override fun createFragment(): Fragment {
        return DefaultFlowFragment()
    }
}
