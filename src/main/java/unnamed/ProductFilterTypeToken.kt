package unnamed

import ru.quasalor.market.entity.ProductFilterResponse

/**
 * Токен типа ProductFilterResponse
 */
internal class ProductFilterTypeToken : TypeHolder<ProductFilterResponse>()
