/*
 * Holds one page of filter items, a last-page flag and a product count.
 */
package ru.quasalor.market.entity

import java.io.Serializable

data class UserFilterResponse(
    val items: List<LsrUserProductFilter>?,
    val isLastPage: Boolean,
    val productsCount: Int
) : Serializable
