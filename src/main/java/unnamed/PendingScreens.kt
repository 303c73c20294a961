package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category

// TEMPORARY: screens of areas whose fragments do not compile yet (search, promotions, filters),
// opened by the fragment's class name so the catalog can open them. When an area's fragment comes
// off build/not-compiled.txt, delete its entry here (a second SearchMainScreen will not compile)
// and let the screen name the fragment class.

private fun fragmentNamed(className: String): Fragment = Class.forName(className).newInstance() as Fragment

/** The search screen (unnamed/SearchMainScreen.kt once search compiles). */
object SearchMainScreen : FragmentScreen() {
    override fun createFragment(): Fragment = fragmentNamed("ru.quasalor.market.ui.search.SearchMainFragment")
}

