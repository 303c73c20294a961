/*
 * Edits one saved filter set for a category. On first attach it shows the set's name, fetches the
 * category's filters, puts the set's values into them, and then calls loadFilters. loadFilters
 * fetches the filters again with the current selections, carries the selections over by id,
 * replaces the shared filters list, and pushes that list to the view. Each load ends by
 * recomputing whether saving is allowed. A delete fetches the saved sets, shows them and leaves
 * the screen, while a save only opens a dialog with the current state.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.edit

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation.catalog.filter.fillValues

import unnamed.AppRouter
import unnamed.EditUserFilterView
import unnamed.ViewUtils
import unnamed.getFilters

@InjectViewState
class EditUserFilterPresenter @Inject constructor(
        private val userFilter: LsrUserProductFilter,
        private val category: Category,
        catalogInteractor: CatalogInteractor,
        private val filterInteractor: FilterInteractor,
        resourceManager: ResourceManager,
        val router: AppRouter,
        val errorHandler: ErrorHandler
) : BasePresenter<EditUserFilterView>()
{
    /**
     * Holds the shared list that each request receives and that each result refills in place, so
     * the view is given this same list object every time.
     */
    private val filters: MutableList<ProductFilter> = mutableListOf()
    private var unavailableFilters: List<UnavailableFilter> = mutableListOf()

    /**
     * Compared with the set's stored name to decide whether the name has changed.
     */
    var filterName: String = ""
    private var editedFilter: LsrUserProductFilter? = null

    fun updateSaveButtonState()
    {
        // When the set has no stored values, there is nothing to compare against, so saving stays
        // enabled.
        val oldValues = userFilter.values
        if (oldValues != null)
        {
            val newValues = filters.mapNotNull { ViewUtils.toShortFilter(it) }
            // The check reads as (values unchanged and name unchanged) or no short filters at all.
            // For example, with the values and name unchanged the button is disabled; with only
            // the name changed it is enabled, unless newValues is empty.
            if (oldValues == newValues && filterName == userFilter.name || newValues.isEmpty())
            {
                viewState.disableSaveButton()
            }
            else
            {
                viewState.enableSaveButton()
            }
        }
        else
        {
            viewState.enableSaveButton()
        }
    }

    /**
     * Clears each selection and then reloads. Because the restore step in loadFilters copies these
     * nulls by id, the refreshed filters come back empty.
     */
    fun resetFilterValues()
    {
        filters.forEach {
            it.value = null
        }
        unavailableFilters = mutableListOf()
        editedFilter = null

        loadFilters()
    }

    /**
     * Runs after a delete: the category's saved sets are shown and the router leaves this screen.
     */
    fun loadUserFilter()
    {
        val disposable = filterInteractor
                .getUserFilters(category)
                .subscribe({
                       viewState.showUserFilter(it)
                       router.exit()
                   }, {
                       // On error the handler hands the listener the error's text.
                       errorHandler.showError(it) {
                           viewState.showMessage(it)
                       }
                   })
        addDisposable(disposable)
    }

    /**
     * Sends the current filters with the request, so the returned filters reflect the selections
     * made so far.
     */
    fun loadFilters()
    {
        viewState.setLoading(true)
        val disposable = filterInteractor
                .getFilters(category, filters)
                .subscribe({
                       // A result with no filters empties both lists, and the view then shows an
                       // empty filter set.
                       if (it.filters == null)
                       {
                           filters.clear()
                           unavailableFilters = mutableListOf()
                       }
                       else
                       {
                           // Restore previous selected values
                           it.filters.forEach { newFilter ->
                               val newValue = filters.firstOrNull { it.id == newFilter.id }
                               if (newValue != null)
                               {
                                   newFilter.value = newValue.value
                               }
                           }
                           filters.clear()
                           filters.addAll(it.filters)
                           // Both null and empty are stored as a new empty list, so showFilters
                           // never receives null.
                           unavailableFilters = if (it.unavailableFilters == null || it.unavailableFilters!!.isEmpty())
                               mutableListOf()
                           else
                               it.unavailableFilters
                       }
                       viewState.setLoading(false)
                       viewState.showContent()
                       viewState.showFilters(filters, unavailableFilters)
                       viewState.setFilterValues(filters)
                       // Runs last, after filters hold the new values, so the save check compares
                       // against what is now shown.
                       updateSaveButtonState()
                   }, {
                       errorHandler.showError(it) {
                           viewState.showMessage(it)
                       }
                   })
        addDisposable(disposable)
    }

    override fun onFirstViewAttach()
    {
        editedFilter = userFilter
        viewState.setFilterName(userFilter.name)
        filterName = userFilter.name
        viewState.setLoading(true)
        // This request runs with the filters list still empty; the set's values are then put
        // into the filters it returns, and the filters are loaded again with them.
        val disposable = filterInteractor
                .getFilters(category, filters)
                .subscribe({
                       viewState.setLoading(false)
                       // The list is empty at this point, so addAll fills it rather than adding
                       // duplicates.
                       it.filters?.let { newFilters -> filters.addAll(newFilters) }
                       // Must run before loadFilters, because that call reads these filled values
                       // back by id.
                       fillValues(filters, userFilter)
                       loadFilters()
                   }, {
                       errorHandler.showError(it)
                   })
        addDisposable(disposable)
    }

    /** Save: the name dialog opens with the set and the filters as they are now. */
    fun saveFilter() {
        // The dialog gets a new ArrayList holding the current filter objects, so later changes to
        // the size of filters do not change the list it was given.
        viewState.openSaveDialog(userFilter, category, ProductFilterResponse(ArrayList(filters), unavailableFilters))
    }

    /** Delete, confirmed: the set goes, and the saved sets are read again and returned. */
    fun deleteFilter() {
        // The set is deleted by its name within the category; only a successful delete goes on to
        // loadUserFilter.
        addDisposable(
                filterInteractor.deleteFilter(userFilter.name, category)
                        .subscribe({ loadUserFilter() }, { errorHandler.showError(it) { message -> viewState.showMessage(message) } })
        )
    }

    /** The presenter a message listener shows its text through (UserFilterNameLambda, EditUserFilterViewStateCallback). */
    class Forwarder(@JvmField val presenter: EditUserFilterPresenter)
}
