/*
 * Product filters returned together with the unavailable filters; either list may be null.
 */
package ru.quasalor.market.entity

import java.io.Serializable
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

data class ProductFilterResponse(
    val filters: List<ProductFilter>?,
    val unavailableFilters: List<UnavailableFilter>?,
) : Serializable
