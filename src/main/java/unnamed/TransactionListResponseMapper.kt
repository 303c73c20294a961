/*
 * Converts each RPC response into a TransactionListResponse by calling mutate with the Type from a
 * new TransactionListTypeToken.
 */
package unnamed

import io.reactivex.functions.Function
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.TransactionListResponse
import ru.quasalor.market.entity.mutate

object TransactionListResponseMapper : Function<LsrRpcResponse, TransactionListResponse> {
    override fun apply(t: LsrRpcResponse) =
            t.mutate<TransactionListResponse>(TransactionListTypeToken().getType())
}
