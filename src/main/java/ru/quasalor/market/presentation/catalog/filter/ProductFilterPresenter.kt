/*
 * Drives the product filter screen for one category and lets the user apply or drop a saved filter
 * set. It keeps the current filters and the unavailable ones, and reloads them through the filter
 * interactor when values change. Each loadFilters answer replaces productFilters but carries over
 * values by filter id, then checks the values against the chosen set to mark it as matching or
 * changed. loadUserFilters fetches the saved sets, and a counter drops every answer but the
 * latest. fillValues writes a set's values into the filters.
 */
package ru.quasalor.market.presentation.catalog.filter

import java.util.Locale

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductFilterType
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.FiltersRetry
import unnamed.ProductFilterHolder
import unnamed.ProductFilterScreenView as ProductFilterView
import unnamed.UserFiltersRetry
import unnamed.ViewUtils

/**
 * The filter holder may already carry a response, which seeds the first display; category scopes
 * both the filter and saved-set requests.
 */
@InjectViewState
class ProductFilterPresenter @Inject constructor(
    @ru.quasalor.market.di.ProductFilterResponse val filter: ProductFilterHolder<ProductFilterResponse>,
    val category: Category,
    val catalogInteractor: CatalogInteractor,
    val filterInteractor: FilterInteractor,
    val resourceManager: ResourceManager,
    val router: AppRouter,
    val errorHandler: ErrorHandler
) : BasePresenter<ProductFilterView>() {

    /**
     * The last non-empty saved-set answer, or null when there are none; the set picker is enabled
     * only while it is non-null.
     */
    var userFilterResponse: UserFilterResponse? = null

    /**
     * The chosen set, or null; after each saved-set load it is swapped for the same-named object
     * from the new answer.
     */
    var selectedUserFilter: LsrUserProductFilter? = null

    /**
     * The same list object is cleared and refilled, never reassigned.
     */
    val productFilters = mutableListOf<ProductFilter>()
    var unavailableFilters: List<UnavailableFilter> = arrayListOf()

    /** True while a saved set is being deleted. */
    var isFilterRefreshing = false

    /** A chip was removed: the filters are reloaded with the values left. */
    fun onFilterChanged() = loadFilters()

    /** The chosen set was deleted: its values go, and the saved sets are read again. */
    fun loadFilter() {
        // Values go first, so the reload inside resetFilters runs with nothing set; only then are
        // the saved sets fetched again.
        resetFilters()
        loadUserFilters()
    }

    /**
     * Each filter value is nulled, the unavailable list and chosen set are dropped, and the view
     * clears its set label before an unfiltered reload.
     */
    fun resetFilters() {
        productFilters.forEach { it.value = null }
        unavailableFilters = arrayListOf()
        selectedUserFilter = null
        viewState.clearUserFilter()
        loadFilters()
    }

    /** Counts the loads of the saved sets: only the last one asked for is shown. */
    private var userFilterLoads = 0

    fun loadUserFilters() {
        // Pre-increment, so this load holds the counter's new value. If loads 1 and 2 are in
        // flight, load 1's answer arrives with the counter at 2 and is ignored.
        val load = ++userFilterLoads
        filterInteractor.getUserFilters(category)
            .subscribe({
                // An earlier load's answer (from before a set was deleted, say) is dropped.
                if (load != userFilterLoads) return@subscribe
                // A null or empty list of sets clears both the response and the selection, which
                // disables the set picker below.
                if (it.items.isNullOrEmpty()) {
                    userFilterResponse = null
                    selectedUserFilter = null
                    viewState.clearUserFilter()
                } else {
                    userFilterResponse = it
                    // A chosen set is looked up again by name in the new answer; if no set has
                    // that name, all values are reset and the filters reload.
                    selectedUserFilter?.let {
                        val newSelected = userFilterResponse?.items?.firstOrNull { userFilter -> userFilter.name == it.name  }
                        selectedUserFilter = newSelected
                        if (newSelected == null) resetFilters()
                    }
                }
                // True only when a non-empty answer is held.
                viewState.setUserFilterEnabled(userFilterResponse != null)
            },
                {
                    // On failure, the error handler gets a retry built around this presenter.
                    errorHandler.showError(it, UserFiltersRetry(this))
                })
            .connect()
    }

    fun selectUserFilter(selectedUserFilter: LsrUserProductFilter) {
        this.selectedUserFilter = selectedUserFilter
        // Marks only the same-named set in the held answer as selected.
        userFilterResponse?.items?.forEach {
            it.selected = it.name == selectedUserFilter.name
        }

        if (this.selectedUserFilter != null) {
            viewState.setUserFilterEnabled(userFilterResponse != null)
            viewState.showUserFilter(selectedUserFilter.name)
            // Values are wiped before fillValues so that filters absent from the set end up unset
            // instead of keeping earlier choices.
            productFilters.forEach { it.value = null }
            unavailableFilters = arrayListOf()
            this.selectedUserFilter?.let {
                fillValues(productFilters, selectedUserFilter)
            }
            // The reload's answer decides whether the set shows as selected or as changed.
            loadFilters()
        }
    }

    fun loadFilters() {
        viewState.showLoading(true)
        // The interactor gets the current filters with their values.
        filterInteractor.getProductFilters(category, productFilters)
            .subscribe({
                // Values move onto the new filters by matching id before the list is replaced, so
                // user choices survive a reload; a filter the answer lacks is lost. An answer with
                // no filters empties the list.
                it.filters?.let { newFilters ->
                    newFilters.forEach { newFilter ->
                        productFilters.firstOrNull { newFilter.id == it.id }?.let { oldFilter ->
                            newFilter.value = oldFilter.value
                        }
                    }
                    this.productFilters.clear()
                    this.productFilters.addAll(newFilters)
                    // A null or empty unavailable list becomes an empty list.
                    unavailableFilters = if (it.unavailableFilters.isNullOrEmpty()) arrayListOf() else it.unavailableFilters!!
                } ?: productFilters.clear()
                viewState.showLoading(false)
                viewState.showFilters(productFilters, unavailableFilters)
                viewState.updateFilters(productFilters)
                // The set's saved values are compared with the filters' short forms, leaving out
                // filters for which toFilterShort gives null. With no set chosen, the left side is
                // null and never equals the list, so the view is told the set changed.
                if (selectedUserFilter?.values ==
                    productFilters
                        .map {
                            ViewUtils.toFilterShort(it)
                        }
                        .filterNotNull()
                ) {
                    viewState.markUserFilterSelected()
                } else {
                    viewState.markUserFilterChanged()
                }
            }, {
                errorHandler.showError(it, FiltersRetry(this))
            })
            .connect()
    }

    /**
     * A response already in the holder seeds the filters and unavailable filters, and loadFilters
     * then runs with them either way.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (filter.hasResponse()) {
            filter.response.filters?.let {
                productFilters.clear()
                productFilters.addAll(it)
            }
            filter.response.unavailableFilters?.let {
                unavailableFilters = it
            }
        }
        loadFilters()
    }
}

/**
 * Puts a saved set's values into the filters with the same ids, each in the form the filter
 * screen stores it (ProductFilterPresenter picking a set, EditUserFilterPresenter opening one).
 */
fun fillValues(productFilters: List<ProductFilter>, selectedUserFilter: LsrUserProductFilter?) {
    // Filters whose id is not in the set are left as they are, which is why callers clear values
    // first.
    for (f in productFilters) {
        selectedUserFilter?.values?.find {
            it.id == f.id
        }?.let { preselectedProductFilter ->
            try {
                // Types match as the lowercase enum name, so RANGE compares as "range". A type
                // matching no branch leaves the filter untouched.
                when (f.type) {
                    // The first entry's string is parsed to Float; a non-string or non-number
                    // value throws and is swallowed below.
                    ProductFilterType.VALUE.name.lowercase(Locale.getDefault()) ->
                        f.setValue((preselectedProductFilter.values?.get(0)?.value as String).toFloat())
                    // Takes the first entry's min and max; if either is null, the call throws and
                    // the filter stays unset.
                    ProductFilterType.RANGE.name.lowercase(Locale.getDefault()) ->
                        f.setValue(
                            preselectedProductFilter.values?.get(0)?.min!!,
                            preselectedProductFilter.values?.get(0)?.max!!
                        )
                    ProductFilterType.CHECKBOX.name.lowercase(Locale.getDefault()) -> {
                        val lfv = preselectedProductFilter.values
                        if (lfv != null && lfv.isNotEmpty()) {
                            // A first entry of "true" marks a single checkbox, stored as the
                            // filter's own id. Otherwise every entry's string is stored, so
                            // entries "a" and "b" give setValue(["a", "b"]).
                            if ((lfv[0].value as String) == true.toString()) {
                                f.setValue(f.id)
                            } else {
                                val value = arrayListOf<String>()
                                for (v in lfv) value.add(v.value as String)
                                f.setValue(value)
                            }
                        }
                    }
                    // Stored as the list of entry strings; a null or empty list leaves the filter
                    // unset.
                    ProductFilterType.RADIOGROUP.name.lowercase(Locale.getDefault()) -> {
                        val lfv = preselectedProductFilter.values
                        if (lfv != null && lfv.isNotEmpty()) {
                            val value = arrayListOf<String>()
                            for (v in lfv) value.add(v.value as String)
                            f.setValue(value)
                        }
                    }
                    // Any entry at all turns the toggle on as 1; no entries leave it unset.
                    ProductFilterType.TOGGLE.name.lowercase(Locale.getDefault()) ->
                        if (preselectedProductFilter.values?.isNotEmpty() == true)
                            f.setValue(1)
                }
            } catch (ex: Exception) {
                // Malformed preset values leave the filter unset
            }
        }
    }
}
