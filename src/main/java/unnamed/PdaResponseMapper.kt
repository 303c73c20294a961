/*
 * Converts an RPC response into a Pda by handing a Gson TypeToken for Pda to mutate; unlike the
 * cart mapper, it has no separate branch for null data.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.common.Pda
import ru.quasalor.market.entity.mutate

object PdaResponseMapper :Function<LsrRpcResponse, Pda> {

    override fun apply(response: LsrRpcResponse): Pda {
        val type = object : TypeToken<Pda>() {}.type
        return response.mutate(type)
    }
}
