/*
 * Pairs an id with a title and value read from JSON; a missing title or value reads as an empty
 * string.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ProductTitledValue(
	val id: String,
	@SerializedName("title") val _title: String?,
	@SerializedName("value") val _value: String?
) : Serializable
{
	val title: String
		get() = _title ?: ""
	val value: String
		get() = _value ?: ""
}
