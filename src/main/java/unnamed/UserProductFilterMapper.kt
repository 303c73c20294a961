/*
 * Rx mapping function that turns an RPC response into an LsrUserProductFilter by passing the
 * filter type token's type to mutate.
 */
package unnamed

import io.reactivex.functions.Function
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.mutate

object UserProductFilterMapper : Function<LsrRpcResponse, LsrUserProductFilter> {
    override fun apply(response: LsrRpcResponse): LsrUserProductFilter {
        val token = UserProductFilterTypeToken()
        return response.mutate(token.getType())
    }
}
