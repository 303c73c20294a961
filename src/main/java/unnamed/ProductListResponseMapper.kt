/*
 * Converts an RPC response into a ProductListResponse through mutate with ProductListTypeToken's
 * Type, then sets each product's contract flag from the current profile.
 */
package unnamed

import io.reactivex.functions.Function
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.ProductListResponse
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.interactor.CatalogInteractor

class ProductListResponseMapper(private val interactor: CatalogInteractor) :
        Function<LsrRpcResponse, ProductListResponse> {
    override fun apply(t: LsrRpcResponse): ProductListResponse {
        val productListResponse = t.mutate<ProductListResponse>(
                ProductListTypeToken().getType()
        )
        // Every item gets the same flag: true unless the stored profile is a stub. A null items
        // list is returned unchanged.
        productListResponse.items?.forEach { product ->
            product.hasContract = !(interactor.accountInteractor.profileStore.profile.isStub())
        }
        return productListResponse
    }
}
