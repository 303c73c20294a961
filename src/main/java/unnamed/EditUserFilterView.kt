/*
 * Declares the calls the set editor's presenter makes on its screen, each with the strategy its
 * view state records it by. The AddToEndSingleStrategy calls describe what the screen shows, and
 * the latest of each is replayed to a view that attaches later. The OneExecutionStateStrategy
 * calls are actions that run once. The default methods only forward to another method here and add
 * no strategy of their own.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

/**
 * The editor of one saved filter set (EditUserFilterFragment). The presenter calls some of its
 * jobs by other names: those are the default methods, each the same job as the one it calls.
 */
interface EditUserFilterView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun bindFilters(filterList: List<ProductFilter>, unavailableFilters: List<UnavailableFilter>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showChips(filterList: List<ProductFilter>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setFilterName(name: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun enableSaveButton()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun disableSaveButton()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setProgressVisible(isVisible: Boolean)

    /**
     * Runs once, so a screen that attaches again after the dialog was opened does not open it a
     * second time.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openSaveDialog(userFilter: LsrUserProductFilter, category: Category, productFilterResponse: ProductFilterResponse)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun returnResult(userFilterResponse: UserFilterResponse)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onResetClicked()

    /**
     * Called on the view state, each alias reaches its target's override there: setLoading(true)
     * is recorded as setProgressVisible(true) and is replaced by the next progress call.
     */
    fun showFilters(filterList: List<ProductFilter>, unavailableFilters: List<UnavailableFilter>) = bindFilters(filterList, unavailableFilters)
    fun setFilterValues(filterList: List<ProductFilter>) = showChips(filterList)
    fun setLoading(isLoading: Boolean) = setProgressVisible(isLoading)
    fun showUserFilter(userFilterResponse: UserFilterResponse) = returnResult(userFilterResponse)
    fun showText(text: String) = showMessage(text)

    /** The filters are shown: the screen has nothing more to do for it. */
    fun showContent() = Unit

    /** The sets changed: the list they are returned to reads them (returnResult); nothing else shows them. */
    fun notifyNavigationViewUserFiltersChanged() = Unit
}
