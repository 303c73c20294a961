package unnamed

import com.google.gson.reflect.TypeToken
import ru.quasalor.market.entity.ProductFilterResponse

/**
 * Токен типа ProductFilterResponse
 */
internal class ProductFilterTypeToken : TypeToken<ProductFilterResponse>()
