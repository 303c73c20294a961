/*
 * Turns an RPC response into a Cart by handing a Gson TypeToken for Cart to mutate.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.mutate

object CartResponseMapper : Function<LsrRpcResponse, Cart> {

    override fun apply(response: LsrRpcResponse):Cart {
        // Null data means an empty cart: id "1", an empty item list and 0L.
        val cart: Cart = if (response.data == null) {
            // empty cart
            Cart("1", null, ArrayList(), null, 0L)
        } else {
            // The anonymous subclass keeps the full Cart type available at runtime.
            val type = object : TypeToken<Cart>() {}.type
            response.mutate(type)
        }
        return cart
    }

}
