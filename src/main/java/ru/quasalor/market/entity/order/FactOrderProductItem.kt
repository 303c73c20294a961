/*
 * Models one product line of an order, deserialized by Gson. Price, measure unit and quantity are
 * declared non-null, while status, shipping date and product name are nullable and read through
 * getters with empty-string fallbacks. The status-to-key mapping and the date formatting repeat
 * the logic in FactOrder, so a new order state needs adding in both places.
 */
package ru.quasalor.market.entity.order

import java.io.Serializable
import java.util.Locale

import ru.quasalor.market.entity.catalog.ProductMeasureUnit

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.LocalDateTime
import org.threeten.bp.Instant
import com.google.gson.annotations.SerializedName
import unnamed.ViewUtils
import org.threeten.bp.ZoneId

data class FactOrderProductItem(
    @field:SerializedName("price") val _price: Long,
    @field:SerializedName("measureUnit")  val _measureUnit: ProductMeasureUnit,
    @field:SerializedName("status") private val _state: String?,
    @field:SerializedName("shippingDate") private val _shippingDate: Long?,
    @field:SerializedName("product") private val _product: String?,
    @field:SerializedName("quantity") val quantity: Double
) : Serializable {
    val title: String
        get() = _product.orEmpty()
    val measureUnit: ProductMeasureUnit
        get() = _measureUnit
    val measureUnitWithCurrency: String
        get() = "\u20BD" + "/" + measureUnit.shortTitle
    val price: String
        get() = ViewUtils.formatPrice(_price)
    val state: String
        get() = _state.orEmpty()
    val stateName: String
        get() {
            // This fallback covers a null _state or one not listed; any match below replaces it
            // with a key string.
            var name = "Уточняется"
            _state?.let { state ->
                when {
                    // The check is case-insensitive and the first match wins, as in
                    // FactOrder.stateName.
                    state.lowercase(Locale.getDefault()) == OrderState.CREATED.name.lowercase(Locale.getDefault()) -> name = "requestStatus_created_title"
                    state.lowercase(Locale.getDefault()) == OrderState.PROCESSING.name.lowercase(Locale.getDefault()) -> name = "requestStatus_processing_title"
                    state.lowercase(Locale.getDefault()) == OrderState.CANCELLED.name.lowercase(Locale.getDefault()) -> name = "requestStatus_cancelled_title"
                    state.lowercase(Locale.getDefault()) == OrderState.WAITINGFORPAYMENT.name.lowercase(Locale.getDefault()) -> name = "requestStatus_waitingForPayment_title"
                    state.lowercase(Locale.getDefault()) == OrderState.PAYED.name.lowercase(Locale.getDefault()) -> name = "requestStatus_payed_title"
                    state.lowercase(Locale.getDefault()) == OrderState.COMPLETED.name.lowercase(Locale.getDefault()) -> name = "requestStatus_completed_title"
                    state.lowercase(Locale.getDefault()) == OrderState.SHIPPED.name.lowercase(Locale.getDefault()) -> name = "orderItem_shipped_title"
                    state.lowercase(Locale.getDefault()) == OrderState.SHIPPING.name.lowercase(Locale.getDefault()) -> name = "orderItem_shipping_title"
                    state.lowercase(Locale.getDefault()) == OrderState.EXPIRED.name.lowercase(Locale.getDefault()) -> name = "orderItem_expired_title"
                }
            }
            return name
        }
    val shippingDate: String
        get() {
            return _shippingDate?.let {
                // The "dd MMMM yyyy" pattern uses the default locale for the month name, so 0 ms
                // in UTC gives "01 January 1970" in English.
                val localDt = LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                val df = DateTimeFormatter.ofPattern("dd MMMM yyyy")
                localDt.format(df)
            }.orEmpty()
        }
}
