/*
 * Fills the main catalog screen with top-level categories after first attempting to load
 * promotions. On first attach, promotion loading starts, and its doFinally calls loadCategories,
 * so categories are requested whether promotions succeed or fail. loadCategories asks
 * GetObjectList for Category objects whose parentId equals an empty Category value. It then maps
 * the reply and shows the list, putting a promotions pseudo-category first when hasPromotions is
 * true. Category failures go to the error handler with a retry function, while promotion failures
 * are not shown.
 */
package ru.quasalor.market.presentation.catalog.main

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrRpcCondition
import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.PromotionInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.CatalogMainView
import unnamed.CategoriesRetryFunction
import unnamed.CategoryListMapper
import unnamed.IgnoreErrorConsumer
import unnamed.promoCategory

@InjectViewState
class CatalogMainPresenter @Inject constructor(
    val promotionInteractor: PromotionInteractor,
    val catalogInteractor: CatalogInteractor,
    val router: AppRouter,
    val resourceManager: ResourceManager,
    val errorHandler: ErrorHandler
) : BasePresenter<CatalogMainView>() {

    /**
     * Each call sends a fresh request; on subscribe it sets loading and clears any shown error
     * with showError(null).
     */
    fun loadCategories() {
        addDisposable(catalogInteractor.api.rpcRequest(
            LsrRpcRequest(
                "GetObjectList",
                params = mapOf(
                    "type" to "Category",
                    "query" to LsrRpcQuery(
                        arrayListOf(
                            LsrRpcCondition(
                                "parentId",
                                arrayListOf(
                                    LsrRpcValue(
                                        "",
                                        "Category"
                                    )
                                ),
                                "="
                            )
                        )
                    )
                ),
                headers = hashMapOf("Authorization" to "Bearer ${catalogInteractor.authHolder.token}")
            )
        )
            .map(CategoryListMapper)
            .subscribeOn(catalogInteractor.schedulers.io())
            .observeOn(catalogInteractor.schedulers.ui())
            .doOnSubscribe { viewState.setLoading(true) }
            .doOnSubscribe { viewState.showError(null) }
            .doFinally { viewState.setLoading(false) }
            .subscribe({
                // The promotions pseudo-category is shown first when promotions are available
                if (promotionInteractor.hasPromotions) {
                    // The mapped list is copied into a new ArrayList so the entry can be inserted
                    // at index 0; for example, mapped [A, B] is shown as [promotions, A, B].
                    viewState.showCategories(ArrayList<Category>(it).apply {
                        // The pseudo-category has no children and uses the configured
                        // promotionIcon, or an empty string when the configuration or the icon is
                        // null.
                        add(
                            0,
                            Category(
                                "promotions",
                                resourceManager.getMessage("promotion_category_title"),
                                hasChilds = false,
                                _image = promotionInteractor.configurationRepository.getConfiguration()?.promotionIcon.orEmpty()
                            ).apply { promoCategory = true }
                        )
                    })
                } else {
                    viewState.showCategories(it)
                }
            }) {
                // The retry function receives this presenter.
                errorHandler.showError(it, CategoriesRetryFunction(this))
            })
    }

    override fun onFirstViewAttach() {
        // The success callback does nothing and errors go to IgnoreErrorConsumer, yet the category
        // load still runs through doFinally.
        addDisposable(promotionInteractor.loadPromotions(null)
            .doOnSubscribe { viewState.setLoading(true) }
            .doOnSubscribe { viewState.showStatus(null) }
            // The categories load once promotions are known, whether or not they loaded.
            .doFinally { loadCategories() }
            .doFinally { viewState.setLoading(false) }
            .subscribe(
                { },
                IgnoreErrorConsumer
            ))
    }
}
