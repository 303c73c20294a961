/*
 * Builds GetObjectList and DeleteFilter RPC requests for a category's filters and turns the raw
 * LsrRpcResponse into typed results. Each method attaches the bearer token, subscribes on the io
 * scheduler and observes on the ui scheduler. Product filters are sent to the server in short form
 * with a parentId condition, and user filters are queried by categoryId. Deletion reports a server
 * failure as a stream error through DeleteFilterResultMapper.
 */
package ru.quasalor.market.model.interactor

import javax.inject.Inject
import ru.quasalor.market.entity.LsrProductFilterShort
import ru.quasalor.market.entity.LsrRpcCondition
import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.client.AuthHolder
import unnamed.ProductFilterTypeToken
import unnamed.MainApi
import unnamed.SchedulersProvider
import unnamed.UserFilterTypeToken
import unnamed.ViewUtils
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.Completable

class FilterInteractor @Inject constructor(
        accountInteractor: AccountInteractor,
        @JvmField val api: MainApi,
        @JvmField val authHolder: AuthHolder,
        @JvmField val schedulers: SchedulersProvider
) {
    /**
     * A successful response maps to Completable.complete(). Any other response maps to
     * Completable.error with the exception built by ViewUtils.toLsrProcessingException, so the server's failure reaches the caller.
     */
    private object DeleteFilterResultMapper : Function<LsrRpcResponse, Completable> {
        override fun apply(response: LsrRpcResponse): Completable {
            return if (response.isSuccess)
                Completable.complete()
            else
                Completable.error(ViewUtils.toLsrProcessingException(response))
        }
    }

    /**
     * Converts a raw response into UserFilterResponse by calling mutate with the
     * UserFilterTypeToken type; getUserFilters uses it.
     */
    private object UserFilterResponseMapper : Function<LsrRpcResponse, UserFilterResponse> {
        override fun apply(response: LsrRpcResponse): UserFilterResponse {
            return response.mutate(UserFilterTypeToken().type)
        }
    }

    /**
     * A filter is identified by its name together with the category id, and the Completable
     * completes only when the server answers with success.
     */
    fun deleteFilter(name: String, category: Category): Completable {
        val completable: Completable = api.rpcRequest(
                LsrRpcRequest(
                        type = "DeleteFilter",
                        data = mapOf(
                                "name" to name,
                                "categoryId" to category.id
                        ),
                        headers = mapOf("Authorization" to "Bearer ${authHolder.token}")
                )
        )
                .flatMapCompletable(DeleteFilterResultMapper)
                .subscribeOn(schedulers.io())
        return completable.observeOn(schedulers.ui())
    }

    /**
     * A null productFilters list sends an empty filter list rather than leaving the field out. Any
     * filter that ViewUtils.toLsrProductFilterShort turns into null is dropped, so three inputs
     * with one null conversion send two entries. The server is asked for Filter objects whose
     * parentId equals the category id, with no sort order.
     */
    fun getProductFilters(category: Category, productFilters: List<ProductFilter>?): Single<ProductFilterResponse> {
        // Converted short forms collect here in input order.
        val filters: MutableList<LsrProductFilterShort> = ArrayList()
        productFilters?.forEach { productFilter -> ViewUtils.toLsrProductFilterShort(productFilter)?.let { filters.add(it) } }
        val single: Single<ProductFilterResponse> = api.rpcRequest(
                LsrRpcRequest(
                        type = "GetObjectList", data = mapOf(
                        "type" to "Filter",
                        "query" to LsrRpcQuery(
                                queryFilter = arrayListOf(
                                        LsrRpcCondition(
                                                field = "parentId",
                                                conditionValue = arrayListOf(
                                                        LsrRpcValue(value = category.id, type = "Category")
                                                ),
                                                operator = "="
                                        )
                                ),
                                productFilters = filters,
                                sort = ArrayList()
                        )
                ), headers = mapOf("Authorization" to "Bearer ${authHolder.token}"))
        )
                .map { it.mutate<ProductFilterResponse>(ProductFilterTypeToken().type) }
                .subscribeOn(schedulers.io())
        return single.observeOn(schedulers.ui())
    }

    /**
     * Queries UserFilter objects whose categoryId matches the category, where getProductFilters
     * uses parentId instead; UserFilterResponseMapper resolves the response type.
     */
    fun getUserFilters(category: Category): Single<UserFilterResponse> {
        val single: Single<UserFilterResponse> = api.rpcRequest(
                LsrRpcRequest(
                        type = "GetObjectList",
                        data = mapOf(
                                "type" to "UserFilter",
                                "query" to LsrRpcQuery(
                                        queryFilter = arrayListOf(
                                                LsrRpcCondition(
                                                        field = "categoryId",
                                                        conditionValue = arrayListOf(
                                                                LsrRpcValue(value = category.id, type = "Category")
                                                        ),
                                                        operator = "="
                                                )
                                        ),
                                        sort = ArrayList()
                                )
                        ),
                        headers = mapOf("Authorization" to "Bearer ${authHolder.token}")
                )
        )
                .map(UserFilterResponseMapper)
                .subscribeOn(schedulers.io())
        return single.observeOn(schedulers.ui())
    }
}
