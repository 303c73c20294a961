/*
 * Gson type token that captures the Cart type for deserialization.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import ru.quasalor.market.entity.cart.Cart

class CartTypeToken : TypeToken<Cart>()
