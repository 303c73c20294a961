package ru.quasalor.market.entity.catalog

import java.io.Serializable
import unnamed.JsonField

/**
 * Only id is required; an absent title or value reads as empty.
 */
data class ProductTitledValue(
	val id: String,
	@JsonField("title") val _title: String?,
	@JsonField("value") val _value: String?
) : Serializable
{
	val title: String
		get() = _title ?: ""
	val value: String
		get() = _value ?: ""
}
