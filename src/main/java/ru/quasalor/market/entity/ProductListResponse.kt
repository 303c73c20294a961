/*
 * One page of short products, a last-page flag and a total that may be null.
 */
package ru.quasalor.market.entity

import java.io.Serializable
import ru.quasalor.market.entity.catalog.ProductShort

data class ProductListResponse(
    val isLastPage: Boolean,
    val items: List<ProductShort>?,
    val total: Int?,
) : Serializable
