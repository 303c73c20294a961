/*
 * Presents a subcategory filter screen from a category response handed in at construction. When
 * the first view attaches, it shows the product count and the response's subcategory list, and it
 * makes no requests of its own. The same response is read once, so later views get what Moxy
 * replays from the view state.
 */
package ru.quasalor.market.presentation.catalog.filter.subcategory

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.CategoryListResponse
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.SubcategoryFilterView

@InjectViewState
class SubcategoryFilterPresenter @Inject constructor(
        private val categoryListResponse: CategoryListResponse,
        val productFilter: ProductFilterResponse,
        catalogInteractor: CatalogInteractor,
        val router: AppRouter,
        errorHandler: ErrorHandler
) : BasePresenter<SubcategoryFilterView>()
{
    override fun onFirstViewAttach()
    {
        super.onFirstViewAttach()
        // The count is shown even when items is null, so the view can get a count with no list.
        viewState.showProductCount(categoryListResponse.productsCount)
        val categories = categoryListResponse.items
        if (categories != null)
        {
            viewState.showCategoryList(categories)
        }
    }
}
