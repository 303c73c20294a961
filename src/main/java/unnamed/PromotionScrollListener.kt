/*
 * Scroll listener for the promotion list that lifts the app bar whenever the list is scrolled away
 * from its top.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

import ru.quasalor.market.ui.catalog.promotion.list.PromotionListFragment

internal class PromotionScrollListener(val fragment: PromotionListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // canScrollVertically(-1) is true while content lies above, so elevation 8 draws a shadow;
        // at the top it drops to 0.
        if (recyclerView.canScrollVertically(-1)) {
            fragment.binding.viewAppbar.setElevation(8f)
        } else {
            fragment.binding.viewAppbar.setElevation(0f)
        }
    }
}
