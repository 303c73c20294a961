/*
 * Gson-mapped product detail record whose raw JSON fields are private and read through computed
 * getters. The getters turn missing text into empty strings and missing lists into empty lists,
 * and they format prices and the promotion end date for display. Each getter recomputes its value
 * on every access. hasContract is the only mutable field and is not part of the JSON mapping.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable
import org.threeten.bp.format.DateTimeFormatter
import com.google.gson.annotations.SerializedName
import unnamed.ViewUtils

data class ProductFull(
        val id: String,

        @SerializedName("title")
        private val _title: String?,

        @SerializedName("description")
        private val _description: String?,

        @SerializedName("images")
        private val _images: List<String>?,

        @SerializedName("price")
        private val _price: Long,

        @SerializedName("promotion")
        private val _promotion: ProductPromotion?,

        @SerializedName("promotional")
        private val _promotional: Boolean?,

        @SerializedName("properties")
        private val _properties: List<ProductTitledValue>?,

        @SerializedName("suggestions")
        private val _suggestions: List<ProductShort>?,

        @SerializedName("measureUnit")
        val _measureUnit: ProductMeasureUnit,

        @SerializedName("additionalMeasureUnits")
        private val _measureUnits: List<ProductMeasureUnit>?,

        @SerializedName("certificate")
        private val _certificate: ProductObjectValue?,

        @SerializedName("regionRestrictions")
        private val _regionRestrictions: String?,

        @SerializedName("measureRestrictions")
        private val _measureRestrictions: String?,

        @SerializedName("label")
        val label: ProductShortLabel?,

        var hasContract: Boolean = false
) : Serializable {
    val title: String get() = _title ?: ""
    val description: String get() = _description ?: ""
    /**
     * Each URL goes through ViewUtils.normalizeImageUrl, so the result is a new list on every
     * read.
     */
    val images: List<String> get() = _images?.map(ViewUtils::normalizeImageUrl) ?: emptyList()
    /**
     * This is the promotion's old price (ProductPromotion.price), not the current one; it is empty
     * when there is no promotion or the promotion has no old price.
     */
    val oldPrice get() = _promotion?.price?.let { ViewUtils.formatPrice(it) } ?: ""
    val price get() = ViewUtils.formatPrice(_price)

    val measureUnit: String get() = _measureUnit.shortTitle
    val measureUnits: List<ProductMeasureUnit> get() = _measureUnits ?: ArrayList()

    /**
     * The ruble sign comes before the short unit title, so a unit titled "kg" yields "₽/kg".
     */
    val measureUnitWithCurrency: String get() = "\u20BD/$measureUnit"

    /**
     * The main unit always comes first, so main unit A with additional units [B, C] gives [A, B,
     * C].
     */
    val allMeasureUnits: List<ProductMeasureUnit> get() = listOf(_measureUnit) + (_measureUnits ?: ArrayList())

    /**
     * A zero or negative price counts as having no price.
     */
    val hasPrice: Boolean get() = _price > 0
    val hasPromotion get() = _promotion != null
    val promotion get() = _promotion
    /**
     * A missing flag counts as false.
     */
    val isPromotional: Boolean get() = _promotional == true
    /**
     * Renders as day.month.four-digit year, or empty when the promotion or its end date is absent.
     */
    val promotionEndDate get() = _promotion?.endDate?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
            ?: ""

    val properties: List<ProductTitledValue> get() = _properties ?: emptyList()

    val suggestions: List<ProductShort> get() = _suggestions ?: emptyList()

    val certificate: ProductObjectValue? get() = _certificate

    val regionRestrictions get() = _regionRestrictions ?: ""

    val measureRestrictions get() = _measureRestrictions ?: ""
}
