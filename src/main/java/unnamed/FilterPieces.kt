/*
 * Gives the product filter screen, its presenter and the catalog and filter interactors the names
 * their callers use, each extension forwarding to an existing member. It also holds
 * DecimalInputFilter, which accepts a text edit only when the resulting text is a number within
 * given digit counts. Two listeners pass an error message on to the presenter's view state.
 */
package unnamed

import android.text.InputFilter
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import ru.quasalor.market.entity.CategoryListResponse
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.FilterValue
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.presentation.catalog.filter.ProductFilterPresenter
import ru.quasalor.market.ui.catalog.filter.ProductFilterFragment
import ru.quasalor.market.ui.catalog.filter.userfilters.save.SaveUserFilterDialogFragment

// The product filter screen's pieces (ProductFilterFragment, ProductFilterPresenter) and the
// names they and the user-filter screens call.

fun ProductFilterFragment.close() = navigateBack()

fun ProductFilterFragment.showToastAlert(message: String) = showToast(message)

/**
 * requireContext throws IllegalStateException when the fragment is not attached, so this works
 * only while it is.
 */
fun ProductFilterFragment.getColor(colorId: Int): Int = ContextCompat.getColor(requireContext(), colorId)

fun SaveUserFilterDialogFragment.showWithListener(manager: FragmentManager, tag: String?, listener: (LsrUserProductFilter) -> Unit) =
    show(manager, tag, listener)

/** How many products the category holds with [filters] set (its subcategories come along). */
fun CatalogInteractor.getSubcategoryProducts(category: Category, filters: List<ProductFilter>?) = loadCategories(category, filters)

val CategoryListResponse.foundProductsCount: Int get() = productsCount

fun FilterInteractor.deleteUserFilter(name: String, category: Category) = deleteFilter(name, category)

fun FilterInteractor.getFilters(category: Category, productFilters: List<ProductFilter>?) = getProductFilters(category, productFilters)

/** Sets (or, with null, clears) the whole value. */
fun ProductFilter.setValue(filterValue: FilterValue?) {
    value = filterValue
}

fun FilterValue.setValues(newValues: List<Any?>) {
    values = newValues
}

fun ViewUtils.dpToPx(dp: Int): Float = dp(dp).toFloat()

/**
 * Lets through only numbers with at most [integerCount] digits before the separator and
 * [fractionalCount] after it.
 */
class DecimalInputFilter(private val integerCount: Int, private val fractionalCount: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Builds the text as it would read after the edit: dest up to dstart, the inserted slice
        // of source, then the rest of dest from dend.
        val result = dest.substring(0, dstart) + source.substring(start, end) + dest.substring(dend)
        // With fractionalCount 0 no separator is allowed at all, so "1." is refused.
        val fraction = if (fractionalCount > 0) "([.,]\\d{0,$fractionalCount})?" else ""
        // Returning null lets the edit through and an empty string drops the insertion. With
        // integerCount 3 and fractionalCount 2, "12,5" and "12." pass and "1234" and "1.234" fail.
        // An empty result passes because every part may repeat zero times.
        return if (Regex("\\d{0,$integerCount}$fraction").matches(result)) null else ""
    }
}

/**
 * ErrorHandler hands the listener the error's text: it is shown. (A retry here would ask again at
 * once and loop for as long as the server fails.)
 */
class FiltersRetry(private val presenter: ProductFilterPresenter) : (String) -> Unit {
    override fun invoke(message: String) = presenter.viewState.showError(message)
}

class UserFiltersRetry(private val presenter: ProductFilterPresenter) : (String) -> Unit {
    override fun invoke(message: String) = presenter.viewState.showError(message)
}

