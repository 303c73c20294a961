/*
 * Loads a page of promotions over RPC, converts it to PromotionListResponse and records in
 * hasPromotions whether that page had any items. The work is subscribed on the io scheduler, and
 * results are delivered on the ui scheduler.
 */
package ru.quasalor.market.model.interactor

import javax.inject.Inject
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.PromotionListResponse
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.ConfigurationHolder
import unnamed.CommonHelpers
import unnamed.PromotionListTypeToken
import unnamed.MainApi
import unnamed.SchedulersProvider
import io.reactivex.functions.Function
import io.reactivex.Single

class PromotionInteractor @Inject constructor(
        @JvmField val accountInteractor: AccountInteractor,
        @JvmField val api: MainApi,
        @JvmField val configurationHolder: ConfigurationHolder,
        @JvmField val authHolder: AuthHolder,
        @JvmField val schedulers: SchedulersProvider
) {
    /**
     * Reflects only the most recent successful loadPromotions call and stays false until one
     * succeeds.
     */
    @JvmField
    var hasPromotions: Boolean = false

    /**
     * Returns the same ConfigurationHolder instance that was injected.
     */
    val configurationRepository: ConfigurationHolder get() = configurationHolder

    private object PromotionListResponseMapper : Function<LsrRpcResponse, PromotionListResponse> {
        override fun apply(response: LsrRpcResponse): PromotionListResponse {
            return response.mutate(PromotionListTypeToken().type)
        }
    }

    /**
     * A null promoId sends a null pageQuery; otherwise CommonHelpers.offsetPageQuery builds one
     * from the id, "Promotion" and "offsetId".
     */
    fun loadPromotions(promoId: String?): Single<PromotionListResponse> {
        val single: Single<PromotionListResponse> = api.rpcRequest(
                LsrRpcRequest(
                        type = "GetObjectList",
                        data = mapOf(
                                "type" to "Promotion",
                                "pageQuery" to promoId?.let { CommonHelpers.offsetPageQuery(it, "Promotion", "offsetId") }
                        ),
                        headers = mapOf("Authorization" to "Bearer ${authHolder.token}")
                )
        )
                .map(PromotionListResponseMapper)
                .doOnSuccess {
                    // Null items count as zero, so a null or empty list sets false and a page of
                    // five sets true.
                    hasPromotions = (it.items?.size ?: 0) > 0
                }
                .subscribeOn(schedulers.io())
        return single.observeOn(schedulers.ui())
    }
}
