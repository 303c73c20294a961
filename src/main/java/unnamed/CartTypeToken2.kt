package unnamed

import com.google.gson.reflect.TypeToken
import ru.quasalor.market.entity.cart.Cart

/**
 * The subclass captures Cart as a generic type that stays readable at runtime.
 */
class CartTypeToken2: TypeToken<Cart>()
