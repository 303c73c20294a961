/*
 * Saves the current product filter values to the server as a user filter, either by updating an
 * existing filter or by creating a new one. The mode is fixed when the presenter is built: an
 * empty injected name picks the new-filter title, and any other name picks the current-filter
 * title. saveFilter then compares the title against those same messages to choose the RPC method.
 * Both branches send the category id and the filter values with a bearer token, run on the io
 * scheduler, deliver on ui, and toggle the view's loading flag. Results go to the shared success
 * and error consumers.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.save

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.CreateFilterResultMapper
import unnamed.ProductFilterView
import unnamed.SaveFilterErrorConsumer
import unnamed.SaveFilterSuccessConsumer
import unnamed.UserProductFilterMapper
import unnamed.toLsrProductFilterShort

@InjectViewState
class SaveUserFilterPresenter @Inject constructor(
    val name: String,
    val category: Category,
    val productFilterResponse: ProductFilterResponse,
    val filterInteractor: FilterInteractor,
    val resourceManager: ResourceManager,
    val errorHandler: ErrorHandler
) : BasePresenter<ProductFilterView>() {

    // An empty name means a new filter is being created, otherwise an existing one is renamed
    var title: String =
        if (name.isEmpty())
            resourceManager.getMessage("filter_edit_new")
        else resourceManager.getMessage("filter_edit_current")

    /**
     * name is sent only when updating, while newName is the saved name in both branches; if title
     * matches neither message, for example after it was reassigned, no request is made.
     */
    fun saveFilter(name: String, newName: String) {
        // The mode is chosen by comparing text, so this relies on getMessage returning the same
        // string it gave when title was initialised.
        if (title == resourceManager.getMessage("filter_edit_current")) {
            addDisposable(
                filterInteractor.api.rpcRequest(
                    LsrRpcRequest(
                        method = "UpdateFilter",
                        params = mapOf(
                            "name" to name,
                            "newName" to newName,
                            "categoryId" to category.id,
                            "values" to productFilterResponse.filters?.mapNotNull {
                                // Filters whose short form is null are dropped, and a null filters
                                // list sends an empty values list.
                                it.toLsrProductFilterShort()
                            }.orEmpty()
                        ),
                        headers = hashMapOf("Authorization" to "Bearer ${filterInteractor.authHolder.token}")
                    )
                )
                    .map(UserProductFilterMapper)
                    .subscribeOn(filterInteractor.schedulers.io())
                    .observeOn(filterInteractor.schedulers.ui())
                    .doOnSubscribe { viewState.setLoading(true) }
                    .doFinally { viewState.setLoading(false) }
                    .subscribe(SaveFilterSuccessConsumer(this), SaveFilterErrorConsumer(this))
            )
        } else if (title == resourceManager.getMessage("filter_edit_new")) {
            // The create branch maps its result with CreateFilterResultMapper rather than
            // UserProductFilterMapper, but it ends in the same success and error consumers.
            addDisposable(
                filterInteractor.api.rpcRequest(
                    LsrRpcRequest(
                        method = "CreateFilter",
                        params = mapOf(
                            "name" to newName,
                            "categoryId" to category.id,
                            "values" to productFilterResponse.filters?.mapNotNull {
                                it.toLsrProductFilterShort()
                            }.orEmpty()
                        ),
                        headers = hashMapOf("Authorization" to "Bearer ${filterInteractor.authHolder.token}")
                    )
                )
                    .map(CreateFilterResultMapper)
                    .subscribeOn(filterInteractor.schedulers.io())
                    .observeOn(filterInteractor.schedulers.ui())
                    .doOnSubscribe { viewState.setLoading(true) }
                    .doFinally { viewState.setLoading(false) }
                    .subscribe(SaveFilterSuccessConsumer(this), SaveFilterErrorConsumer(this))
            )
        }
    }
}
