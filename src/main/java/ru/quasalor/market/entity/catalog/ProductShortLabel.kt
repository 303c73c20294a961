package ru.quasalor.market.entity.catalog

import java.io.Serializable
import unnamed.JsonField

/**
 * A title or color missing from JSON reads as an empty string.
 */
data class ProductShortLabel(
	@JsonField("title") private val _title: String?,
	@JsonField("color") private val _color: String?
) : Serializable
{
	val title: String
		get() = _title ?: ""
	val color: String
		get() = _color ?: ""
}
