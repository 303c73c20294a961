/*
 * A single click listener for SearchMainFragment that chooses what to do from kind. Back and clear
 * hand off to the fragment or to its search field. Search trims the typed text and checks it with
 * validateQuery. A valid query routes to SearchListScreen. An invalid one shows an error on
 * tilSearch.
 */
package unnamed

import android.view.View
import ru.quasalor.market.presentation.search.SearchMainPresenter
import ru.quasalor.market.ui.search.SearchMainFragment

// kind 0: back, 1: run the search, 2: clear the search field
class SearchClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as SearchMainFragment).onBackPressed()
            }
            1 -> {
                val searchMainFragment = target as SearchMainFragment
                val text = searchMainFragment.binding.editSearch.text
                // The text is trimmed before validation, so a query of spaces only is checked as
                // empty.
                if (SearchMainFragment.validateQuery(searchMainFragment, text?.trim().toString())) {
                    val presenter: SearchMainPresenter = searchMainFragment.presenter
                    val text2 = searchMainFragment.binding.editSearch.text
                    // The field is read again here, so the screen gets the trimmed text as it
                    // stands at navigation time.
                    presenter.router.navigateTo(SearchListScreen(text2?.trim().toString()))
                    return
                }
                // This is reached only when validation fails; the message comes from
                // resourceManager under the key "search_til_error".
                searchMainFragment.binding.tilSearch.setError(searchMainFragment.resourceManager.getMessage("search_til_error"))
                searchMainFragment.binding.tilSearch.setErrorEnabled(true)
            }
            2 -> {
                (target as SearchMainFragment).binding.editSearch.setText("")
            }
            else -> throw NullPointerException()
        }
    }
}
