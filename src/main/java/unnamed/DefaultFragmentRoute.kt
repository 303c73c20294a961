package unnamed

import androidx.fragment.app.Fragment

/**
 * Every createFragment call returns a new DefaultFragment.
 */
object DefaultFragmentRoute : FragmentDestination() {

    override fun createFragment(): Fragment {
        return DefaultFragment()
    }
}
