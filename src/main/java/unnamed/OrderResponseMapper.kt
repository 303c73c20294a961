/*
 * Rx mapping step that turns an LsrRpcResponse into an Order by passing the Order class to mutate.
 */
package unnamed

import io.reactivex.functions.Function
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity.order.Order

object OrderResponseMapper: Function<LsrRpcResponse, Order> {
    override fun apply(t: LsrRpcResponse): Order {
        return mutate(t, Order::class.java)
    }

}
