/*
 * Serializable cart model: items are read from the JSON key cartItem, and the flags below are
 * recomputed from the items on every read.
 */
package ru.quasalor.market.entity.cart

import java.io.Serializable

import ru.quasalor.market.entity.catalog.ProductShort

import com.google.gson.annotations.SerializedName

data class Cart(
    val id: String,
    val contractId: String?,
    @SerializedName("cartItem") val items: List<CartItem>,
    val suggestions: List<ProductShort>?,
    var totalPrice: Long,
    var hasContract: Boolean = false
) : Serializable {

    val count: Int get() = items.count()

    val hasAvailable: Boolean get() = items.count { it.isAvailable && it.isAvailableInRegion } > 0

    /**
     * True when any item fails either check, so a mixed cart has both flags true.
     */
    val hasUnavailable: Boolean get() = items.count { !(it.isAvailableInRegion && it.isAvailable) } > 0
}
