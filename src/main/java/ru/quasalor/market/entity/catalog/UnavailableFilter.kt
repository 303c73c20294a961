/*
 * Names a filter by id with its values, a list that may be null.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable

data class UnavailableFilter(
	val id: String,
	val values: List<FilterTitledValue>?
) : Serializable
