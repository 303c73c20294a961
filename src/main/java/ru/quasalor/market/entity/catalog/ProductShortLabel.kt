/*
 * Wraps a product label's title and color from JSON, giving an empty string for either when it is
 * missing.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ProductShortLabel(
	@SerializedName("title") private val _title: String?,
	@SerializedName("color") private val _color: String?
) : Serializable
{
	val title: String
		get() = _title ?: ""
	val color: String
		get() = _color ?: ""
}
