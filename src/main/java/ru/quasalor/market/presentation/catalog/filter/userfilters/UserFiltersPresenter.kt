/*
 * Lists a category's saved filter sets from a response given at construction. On first attach it
 * takes the response's items into userFilters and renders them. renderUserFilters can be called
 * again later to push the list held at that moment to the view.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.UserFiltersView

@InjectViewState
class UserFiltersPresenter @Inject constructor(
        private val filters: UserFilterResponse,
        val category: Category,
        filterInteractor: FilterInteractor,
        val router: AppRouter,
        resourceManager: ResourceManager,
        errorHandler: ErrorHandler
) : BasePresenter<UserFiltersView>()
{
    /**
     * Starts empty and is replaced on first attach; renderUserFilters reads whatever list it holds
     * when called.
     */
    var userFilters: List<LsrUserProductFilter> = mutableListOf()

    override fun onFirstViewAttach()
    {
        // Null items become an empty list, so the view is always given a list, possibly empty.
        userFilters = filters.items ?: mutableListOf()
        renderUserFilters()
    }

    fun renderUserFilters()
    {
        // Each item is passed through copy(), so the view gets new top-level objects rather than
        // the ones held here.
        viewState.showUserFilters(userFilters.map { it.copy() })
    }
}
