/*
 * Cicerone screens of the catalog. Each screen builds a fresh fragment when the router asks for
 * one and packs its constructor values into that fragment's arguments under fixed keys
 * ("category", "filter", "product_short", "product_from_cart"). The receiving fragments must read
 * those same keys. OpenUrlCommand is an activity screen, so it yields an intent instead of a
 * fragment.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.io.Serializable
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.ActivityScreen
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.ui.catalog.main.CatalogMainFragment
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment
import ru.quasalor.market.ui.catalog.subcategory.SubcategoryFragment

// The catalog's screens and the arguments each takes.

/** Arguments of serializable values (a null one is kept as null). */
fun createBundle(vararg pairs: Pair<String, Serializable?>): Bundle =
    Bundle().apply { pairs.forEach { (key, value) -> putSerializable(key, value) } }

/** The catalog's root: the category grid (the catalog tab's first screen). */
object CatalogMainScreen : FragmentScreen() {
    /**
     * Builds a new fragment on every request, so the root screen holds no state of its own between
     * openings.
     */
    override fun createFragment(): Fragment = CatalogMainFragment()
}

/** The children of [category]. */
data class OpenSubcategories(val category: Category) : FragmentScreen() {
    /**
     * The fragment must read its category under the key "category".
     */
    override fun createFragment(): Fragment =
        SubcategoryFragment().apply { arguments = createBundle("category" to category) }
}

/** The products of [category], narrowed by [filter] when given. */
data class OpenProducts(val category: Category, val filter: ProductFilterResponse?) : FragmentScreen() {
    /**
     * A null filter is stored as null under "filter", so the list fragment must handle its
     * absence.
     */
    override fun createFragment(): Fragment =
        ProductListFragment().apply { arguments = createBundle("category" to category, "filter" to filter) }
}

/** A product's details; [fromCart] heads it "in the cart" instead of with its category. */
data class AddToCartEvent(val product: ProductShort, val fromCart: Boolean = false) : FragmentScreen() {
    /**
     * fromCart is false by default and is always written under "product_from_cart", so that key is
     * present whatever the caller passes.
     */
    override fun createFragment(): Fragment =
        ProductDetailsFragment().apply { arguments = createBundle("product_short" to product, "product_from_cart" to fromCart) }
}

/** [url] in the device's browser. */
data class OpenUrlCommand(val url: String) : ActivityScreen {
    /**
     * ACTION_VIEW with the parsed URI lets the system pick the app that handles the address.
     */
    override fun createIntent(context: Context): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
}

/** Where the catalog root's back arrow (hidden) leads: the main screen. */
val CatalogBackScreen: FragmentScreen get() = MainScreen()
