/*
 * Singleton screen whose createFragment returns a new SearchMainFragment on each call.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.search.SearchMainFragment

object SearchMainScreen : FragmentScreen() {
  override fun createFragment(): Fragment = SearchMainFragment()
}
