/*
 * Sets the question screen app bar elevation to 8 while viewScroll is scrolled down from its top,
 * and to 0 at the top.
 */
package unnamed

import android.view.View
import ru.quasalor.market.ui.question.QuestionFragment

class QuestionScrollListener(val fragment: QuestionFragment) : View.OnScrollChangeListener {

    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // This checks binding.viewScroll, not the view passed in as an argument.
        if (fragment.binding.viewScroll.canScrollVertically(-1)) {
            fragment.binding.viewAppbar.setElevation(8.0f)
        } else {
            fragment.binding.viewAppbar.setElevation(0.0f)
        }
    }
}
