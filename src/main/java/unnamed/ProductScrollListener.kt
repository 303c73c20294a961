/*
 * Sets the product details app bar elevation from scroll position: 8 while the scrolled view has
 * content above it, so it is not at the top, and 0 once it is back at the top.
 */
package unnamed

import android.view.View
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment

class ProductScrollListener(val fragment: ProductDetailsFragment) : View.OnScrollChangeListener {

    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // canScrollVertically(-1) is true only when the view can still scroll upward.
        if (view.canScrollVertically(-1)) {
            fragment.binding.appbar.setElevation(8.0f)
        } else {
            fragment.binding.appbar.setElevation(0.0f)
        }
    }
}
