/*
 * Sets the filter fragment's app bar elevation to ViewUtils.dpToPx(8) while the scrolled view can
 * still scroll upward, and to zero once it is at the top.
 */
package unnamed

import android.view.View
import ru.quasalor.market.ui.catalog.filter.ProductFilterFragment

class AppBarScrollListener(private val fragment: ProductFilterFragment) : View.OnScrollChangeListener {

    override fun onScrollChange(
            v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
    ) {
        fragment.binding.appbar.elevation =
                if (v.canScrollVertically(-1)) ViewUtils.dpToPx(8)
                else 0f
    }
}
