/*
 * Requests the children of one category through the "GetObjectList" RPC, with type "Category", a
 * parentId equality condition and any product filters reduced to their short form.
 * CategoryListResponseMapper turns the raw response into a CategoryListResponse. The Single
 * subscribes on the io scheduler and delivers on the ui scheduler. Its bearer token is taken from
 * AuthHolder when loadCategories is called.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import ru.quasalor.market.entity.CategoryListResponse
import ru.quasalor.market.entity.LsrProductFilterShort
import ru.quasalor.market.entity.LsrRpcCondition
import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.client.AuthHolder
import unnamed.RpcApi
import io.reactivex.functions.Function
import io.reactivex.Single
import unnamed.SchedulersProvider
import unnamed.toLsrFilterShort

class CatalogInteractor @Inject constructor(
        val accountInteractor: AccountInteractor,
        val api: RpcApi,
        val authHolder: AuthHolder,
        val schedulers: SchedulersProvider
) {
    /**
     * Returns the same AuthHolder instance under another name; it is a getter, so nothing is
     * copied.
     */
    val session: AuthHolder get() = authHolder

    object CategoryListResponseMapper : Function<LsrRpcResponse, CategoryListResponse> {

        override fun apply(t: LsrRpcResponse): CategoryListResponse {
            // Converts through mutate with a TypeToken so the generic target type survives
            // erasure.
            return t.mutate<CategoryListResponse>(object : TypeToken<CategoryListResponse>() {}.type)
        }
    }

    fun loadCategories(category: Category, productFilters: List<ProductFilter>?): Single<CategoryListResponse> {

        // A null filter list, and filters whose toLsrFilterShort gives null, add nothing here.
        // With none left, the query still goes out carrying only the parent condition.
        val filter = ArrayList<LsrProductFilterShort>()
        productFilters?.forEach {
            it.toLsrFilterShort()?.let { filterShort -> filter.add(filterShort) }
        }

        return api.rpcRequest(
            LsrRpcRequest(
                "GetObjectList", mapOf(
                    "type" to "Category",
                    "query" to LsrRpcQuery(
                        arrayListOf(LsrRpcCondition("parentId", arrayListOf(LsrRpcValue(category.id, "Category")), "=")),
                        filter
                    )
                )
                , headers = mapOf("Authorization" to "Bearer " + authHolder.token)
            )
        ).map(CategoryListResponseMapper)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }
}
