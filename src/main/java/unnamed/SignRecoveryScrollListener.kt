/*
 * Lifts the password recovery app bar to dpToPx(8) elevation whenever the scrolled view is not at
 * its top, and drops it to zero at the top.
 */
package unnamed

import android.view.View
import ru.quasalor.market.ui.sign.recovery.password.SignRecoveryPasswordFragment

class SignRecoveryScrollListener(
        private val fragment: SignRecoveryPasswordFragment
) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if(view.canScrollVertically(-1))
            fragment.binding.appbar.elevation = dpToPx(8)
        else fragment.binding.appbar.elevation = 0f
    }
}
