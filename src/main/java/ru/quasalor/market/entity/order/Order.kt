/*
 * Holds one order as Gson reads it from JSON. The raw fields are nullable and private, and public
 * getters expose them as non-null values. Missing text and lists become empty. The
 * epoch-millisecond date becomes formatted local text, and the total goes through
 * ViewUtils.formatTotal. The status maps to a string key, and the class implements Serializable.
 */
package ru.quasalor.market.entity.order

import java.io.Serializable
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

import unnamed.ViewUtils
import com.google.gson.annotations.SerializedName

data class Order(
        val id: String,
        @SerializedName("number") private val _number: String?,
        @SerializedName("title") private val _title: String?,
        @SerializedName("status") private val _state: String?,
        @SerializedName("statusTextColor") private val _statusTextColor: String?,
        @SerializedName("statusBackgroundColor") private val _statusBackgroundColor: String?,
        @SerializedName("date") private val _createDate: Long?,
        @SerializedName("total") private val _total: Long?,
        @SerializedName("agent") private val _orderCreator: String?,
        @SerializedName("regionId") private val _regionId: String?,
        @SerializedName("contractId") private val _contractId: String?,
        @SerializedName("deliveryAddress") private val _deliveryAddress: String?,
        @SerializedName("deliveryComment") private val _comment: String?,
        @SerializedName("items") private val _items: List<OrderProductItem>?,
        @SerializedName("orders") private val _factOrders: List<FactOrder>?,
        @SerializedName("rating") val rating: Int?
) : Serializable {

    /**
     * Lowercases the status with the default locale and compares it against each OrderState name
     * lowercased the same way. So "Payed" and "PAYED" both give "requestStatus_payed_title". A
     * null or unmatched status returns a fixed literal text rather than a key.
     */
    val stateName: String
        get() = when (_state?.lowercase(Locale.getDefault())) {
            OrderState.CREATED.name.lowercase(Locale.getDefault()) -> "requestStatus_created_title"
            OrderState.PROCESSING.name.lowercase(Locale.getDefault()) -> "requestStatus_processing_title"
            OrderState.CANCELLED.name.lowercase(Locale.getDefault()) -> "requestStatus_cancelled_title"
            OrderState.WAITINGFORPAYMENT.name.lowercase(Locale.getDefault()) -> "requestStatus_waitingForPayment_title"
            OrderState.PAYED.name.lowercase(Locale.getDefault()) -> "requestStatus_payed_title"
            OrderState.COMPLETED.name.lowercase(Locale.getDefault()) -> "requestStatus_completed_title"
            OrderState.SHIPPED.name.lowercase(Locale.getDefault()) -> "orderItem_shipped_title"
            OrderState.SHIPPING.name.lowercase(Locale.getDefault()) -> "orderItem_shipping_title"
            OrderState.EXPIRED.name.lowercase(Locale.getDefault()) -> "orderItem_expired_title"
            else -> "Уточняется"
        }

    val title: String
        get() = _title ?: ""

    val state: String
        get() = _state ?: ""

    val statusTextColor: String
        get() = _statusTextColor ?: ""

    val statusBackgroundColor: String
        get() = _statusBackgroundColor ?: ""

    val orderCreator: String
        get() = _orderCreator ?: ""

    /**
     * Reads the epoch milliseconds in the system default zone and formats them with the full month
     * name. For example, 0 in a UTC zone with an English locale gives "01 January 1970, 00:00". A
     * null date gives "".
     */
    val createDate: String
        get() = _createDate?.let {
            LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("dd MMMM yyyy, HH:mm"))
        } ?: ""

    /**
     * Missing arrays become empty lists, so callers can iterate them without null checks.
     */
    val items: List<OrderProductItem>
        get() = _items ?: emptyList()
    val factOrders: List<FactOrder>
        get() = _factOrders ?: emptyList()

    /**
     * A null total gives "" rather than a formatted zero.
     */
    val total: String
        get() = _total?.let { ViewUtils.formatTotal(it) } ?: ""

    val number: String
        get() = _number ?: ""

    val comment: String
        get() = _comment ?: ""

    val deliveryAddress: String
        get() = _deliveryAddress ?: ""

    val contractId: String
        get() = _contractId ?: ""

    val regionId: String
        get() = _regionId ?: ""
}
