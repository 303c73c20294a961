/*
 * Holds one catalog product read by Gson under the JSON names in its annotations, and exposes
 * display-ready getters over the raw fields. Missing text becomes an empty string, prices go
 * through ViewUtils formatting, and an optional promotion supplies the old price and its end date.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable
import org.threeten.bp.format.DateTimeFormatter
import com.google.gson.annotations.SerializedName
import unnamed.ViewUtils

data class ProductShort(
	val id: String,
	@SerializedName("title") private val _title: String?,
	@SerializedName("image") private val _image: String?,
	@SerializedName("price") val _price: Long,
	@SerializedName("measureUnit") val _measureUnit: ProductMeasureUnit,
	@SerializedName("promotion") val _promotion: ProductPromotion?,
	@SerializedName("promotional") val _promotional: Boolean?,
	@SerializedName("label") var label: ProductShortLabel?,
	var isFavorite: Boolean,
	var category: Category? = null,
	var quantity: Double = 0.0,
	var newQuantity: Double = 0.0,
	var hasContract: Boolean = false
) : Serializable
{
	val title: String
		get() = _title ?: ""
	val image: String
		get() = ViewUtils.nullToEmpty(_image)
	val price: String
		get() = ViewUtils.formatPrice(_price)
	val measureUnit: ProductMeasureUnit
		get() = _measureUnit
	// The ruble sign leads the unit, so a shortTitle of kg gives ₽/kg.
	val measureUnitWithCurrency: String
		get() = "₽/" + measureUnit.shortTitle
	val isPromotional: Boolean
		get() = _promotional == true
	val hasPromotion: Boolean
		get() = _promotion != null
	// A zero or negative raw price counts as no price.
	val hasPrice: Boolean
		get() = _price > 0
	val oldPrice: String
		get() = _promotion?.price?.let(ViewUtils::formatPrice) ?: ""
	// Day, month and four-digit year joined by dots; empty when there is no promotion or end date.
	val promotionEndDate: String
		get() = _promotion?.endDate?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) ?: ""
}
