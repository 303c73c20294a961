/*
 * Navigation screen that opens SearchListFragment with the search string stored under the "search"
 * argument key. Equal search strings give equal screens.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.search.list.SearchListFragment

data class SearchListScreen(val search: String): FragmentScreen() {
    override fun createFragment(): Fragment {
        return SearchListFragment().apply {
            arguments = bundleOf("search" to search)
        }
    }
}
