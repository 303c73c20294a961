/*
 * A Moxy view contract for the filter screen, in which each annotation sets how the view state
 * keeps a call. AddToEndSingle keeps only the latest call of a command and replays it to a view
 * that attaches later. OneExecution delivers a call once and then drops it. The unannotated
 * defaults at the end pass straight to annotated methods, so a call made through any alias is
 * recorded under the annotated method's strategy.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.CategoryListResponse
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

/**
 * The product filter screen (ProductFilterFragment). The presenter and the listeners call some of
 * its jobs by other names: those are the default methods, each the same job as the one it calls.
 * (ProductFilterView is the save dialog's view.)
 */
interface ProductFilterScreenView : MvpView {
    /**
     * Only the last visibility survives: showProgress(true) and then showProgress(false) replays
     * just false.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFilters(filterList: List<ProductFilter>, unavailableFilters: List<UnavailableFilter>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFilterChips(filterList: List<ProductFilter>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setFilterName(name: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun clearFilterName()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUserFilterLayout(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSaveButton()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRemoveButton()

    /**
     * One-off: a dialog, a navigation or a message replayed after the view is recreated would
     * happen twice.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSaveDialog(category: Category, productFilterResponse: ProductFilterResponse)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFoundProducts(count: Int, response: CategoryListResponse)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun returnFilterResult(productFilterResponse: ProductFilterResponse)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(message: String)

    /**
     * The view state overrides only the annotated methods, so these defaults reach its recording
     * versions.
     */
    fun showLoading(isLoading: Boolean) = showProgress(isLoading)
    /**
     * The no-argument overloads fix the flag: showProgress() is showProgress(true) and
     * hideProgress() is showProgress(false).
     */
    fun showProgress() = showProgress(true)
    fun hideProgress() = showProgress(false)
    fun updateFilters(filterList: List<ProductFilter>) = showFilterChips(filterList)
    fun showUserFilter(name: String) = setFilterName(name)
    fun clearUserFilter() = clearFilterName()
    fun setUserFilterEnabled(enabled: Boolean) = showUserFilterLayout(enabled)
    /**
     * Selecting a user filter shows the remove button, and changing it shows the save button.
     */
    fun markUserFilterSelected() = showRemoveButton()
    fun markUserFilterChanged() = showSaveButton()
    /**
     * applyFilter only opens the save dialog with the category and the response.
     */
    fun applyFilter(category: Category, productFilterResponse: ProductFilterResponse) = showSaveDialog(category, productFilterResponse)
    fun showMessage(message: String) = showError(message)
}
