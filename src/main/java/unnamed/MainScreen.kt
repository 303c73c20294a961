/*
 * Opens MainFragment with the chosen tab in its arguments under MainFragment.ARG_TAB; tab defaults
 * to 0, and as a data class two screens with the same tab are equal.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.main.MainFragment

/** The signed-in main screen, opened on [tab]. */
data class MainScreen(val tab: Int = 0) : FragmentScreen() {

    override fun createFragment(): Fragment = MainFragment().apply {
        arguments = Bundle().apply { putInt(MainFragment.ARG_TAB, tab) }
    }
}
