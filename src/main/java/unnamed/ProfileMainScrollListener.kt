/*
 * On every scroll change, raises the profile app bar to elevation 8 while the scroll view can
 * still scroll up, and flattens it to 0 at the top.
 */
package unnamed

import android.view.View
import ru.quasalor.market.ui.profile.main.ProfileMainFragment

class ProfileMainScrollListener(
        private val fragment: ProfileMainFragment
) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (fragment.binding.scrollView.canScrollVertically(-1))
            fragment.binding.appbar.elevation = 8f
        else fragment.binding.appbar.elevation = 0f
    }
}
