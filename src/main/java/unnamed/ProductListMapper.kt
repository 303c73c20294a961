package unnamed

import io.reactivex.functions.Function
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.ProductListResponse
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.interactor.FavoriteInteractor

class ProductListMapper<T, R>(
    val interactor: FavoriteInteractor
) : Function<LsrRpcResponse, ProductListResponse> {
    override fun apply(response: LsrRpcResponse): ProductListResponse {
        // Throws ClassCastException if mutate yields anything other than ProductListResponse.
        val productList = response.mutate(ProductListTypeToken().type) as ProductListResponse
        (productList.items as Iterable<ProductShort>?)?.forEach {
            // Every product gets the same flag, true only while a real contract (not the stub) is
            // selected; null items are skipped.
            it.hasContract = !interactor.accountInteractor.profileStore.profile.isStub()
        }
        return productList
    }
}
