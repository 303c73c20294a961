/*
 * Holds the chosen values of one filter, keyed by its id.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable

data class FilterValue(val filterId: String, var values: List<Any?>) : Serializable
