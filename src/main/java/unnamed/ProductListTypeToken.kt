/*
 * Gson type token that keeps the full generic type of a product list response for parsing.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import ru.quasalor.market.entity.ProductListResponse

class ProductListTypeToken : TypeToken<ProductListResponse>()
