/*
 * When the finger lifts, hides the keyboard and opens the filter screen with the presenter's
 * filter data and category, targeting this fragment.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import ru.quasalor.market.ui.catalog.filter.ProductFilterFragment

class ProductFilterTouchListener(private val fragment: ProductFilterFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            fragment.hideKeyboard()

            // Without a userFilterResponse there is no navigation, but the keyboard is still
            // hidden.
            fragment.presenter.also { it.userFilterResponse?.let { filterResponse ->
                it.router.navigateTo(
                    FilterScreen(
                        filterResponse = filterResponse,
                        category = it.category,
                        target = fragment
                    )
                )
            }}
        }

        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false
    }
}
