/*
 * Serializable cart line pairing a product with a fractional quantity.
 */
package ru.quasalor.market.entity.cart

import java.io.Serializable

import ru.quasalor.market.entity.catalog.ProductShort

data class CartItem(
    private val _id: String?,
    val product: ProductShort,
    var quantity: Double,
    val isAvailable: Boolean,
    val isAvailableInRegion: Boolean,
    var hasContract: Boolean
) : Serializable {

    /**
     * Falls back to the product's id when the item has none.
     */
    val id: String get() = _id ?: product.id
}
