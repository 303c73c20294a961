/*
 * Navigation screen that builds a RegionFragment with the region and type as its arguments and,
 * when a target is given, sets that fragment as the target with request code 1.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.ui.common.region.RegionFragment

data class RegionScreen(
    val target: Fragment? = null,
    val region: Region? = null,
    val type: RegionType
) : FragmentScreen() {
    override fun createFragment(): Fragment {
        val fragment = RegionFragment()

        fragment.arguments = bundleOf(
            "region" to region,
            "type" to type
        )

        target?.also {
            fragment.setTargetFragment(it, 1)
        }

        return fragment
    }

    /**
     * Passed to the fragment under the "type" argument key.
     */
    enum class RegionType {
        SIGN_IN,
        SIGN_UP,
        PROFILE
    }

    companion object
}
