/*
 * Builds an EditUserFilterFragment with the category and user filter as arguments under the keys
 * "category" and "filter". When a target fragment is given, it is set as the target with request
 * code 5029.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.ui.catalog.filter.userfilters.edit.EditUserFilterFragment

data class EditFilterScreen(val category: Category, val userFilter: LsrUserProductFilter, val target: Fragment?)
    : FragmentScreen() {
    override fun createFragment(): Fragment {
        val fragment = EditUserFilterFragment()
        fragment.arguments = bundleOf("category" to category, "filter" to userFilter)
        if (target != null) {
            fragment.setTargetFragment(target, 5029)
        }
        return fragment
    }

    companion object
}
