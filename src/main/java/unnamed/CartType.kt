/*
 * Captures the Cart type as a Gson TypeToken so the full generic Type is available at runtime for
 * deserialization.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import ru.quasalor.market.entity.cart.Cart

class CartType : TypeToken<Cart>()
