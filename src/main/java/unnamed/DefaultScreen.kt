package unnamed

import androidx.fragment.app.Fragment

/**
 * A single shared screen; each createFragment call builds a new DefaultFragment.
 */
object DefaultScreen : FragmentScreen() {

    override fun createFragment(): Fragment {
        return DefaultFragment()
    }


}
