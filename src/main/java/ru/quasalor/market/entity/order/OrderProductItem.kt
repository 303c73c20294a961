/*
 * Serializable order line holding a product summary and a Double quantity.
 */
package ru.quasalor.market.entity.order

import java.io.Serializable
import ru.quasalor.market.entity.catalog.ProductShort

data class OrderProductItem(
    val id: String,

    val product: ProductShort,

    val quantity: Double,

    ) : Serializable
