/*
 * Gson type token that keeps the List<PickupPoint> generic type for parsing.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import ru.quasalor.market.entity.cart.delivery.PickupPoint

class PickupPointListType : TypeToken<List<PickupPoint>>()
