/*
 * Maps an RPC response to the list stored under its items key, read with the pickup point list
 * type.
 */
package unnamed

import io.reactivex.functions.Function
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.mutateList

/**
 * Маппер списка элементов из поля "items" ответа
 */
object ItemsMapper : Function<LsrRpcResponse, List<Any>> {
    override fun apply(response: LsrRpcResponse): List<Any> {
        val data = response.data
        var items: List<Any> = ArrayList()
        // If data is not a map or has no items key, the empty list made above is returned.
        if (data is Map<*, *>) {
            if (data.containsKey("items")) {
                items =
                    response.mutateList(
                        PickupPointListType().type,
                        "items")
            }
        }
        return items
    }
}
