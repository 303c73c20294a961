package unnamed

import androidx.fragment.app.Fragment

/**
 * A single shared screen; each createFragment call builds a new DefaultFlowFragment.
 */
object DefaultScreen : FragmentScreen() {

    override fun createFragment(): Fragment {
        return DefaultFlowFragment()
    }


}
