/*
 * Wraps an order that Gson fills from JSON into underscore-prefixed nullable fields, and exposes
 * each one through a non-null computed property. Nothing is cached, so every read recomputes its
 * value. Missing strings and lists become empty. The status is mapped to a title key, the payment
 * timestamp is formatted as a date in the device time zone, and the amount to pay goes through
 * ViewUtils.formatPrice. Because the class is Serializable, the item, history and file element
 * types must also be Serializable for Java serialization of a whole order to succeed.
 */
package ru.quasalor.market.entity.order

import java.io.Serializable
import java.util.Locale

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.LocalDateTime
import org.threeten.bp.Instant
import com.google.gson.annotations.SerializedName
import unnamed.ViewUtils
import org.threeten.bp.ZoneId

data class FactOrder(
    val id: String,
    @field:SerializedName("number") private val _number: String?,
    @field:SerializedName("title") private val _title: String?,
    @field:SerializedName("status") private val _state: String?,
    @field:SerializedName("paymentDate") private val _paymentDate: Long?,
    @field:SerializedName("toPay") private val _toPay: Long?,
    @field:SerializedName("items") private val _items: List<FactOrderProductItem>?,
    @field:SerializedName("history") private val _history: List<OrderHistory>?,
    @field:SerializedName("files") private val _files: List<OrderFile>?
) : Serializable {
    val number: String
        get() = _number.orEmpty()
    val title: String
        get() = _title.orEmpty()
    val state: String
        get() = _state.orEmpty()
    val stateName: String
        get() {
            // Returned when _state is null or matches none of the branches below; unlike them, it
            // is literal display text rather than a resource-style key.
            var name = "Уточняется"
            _state?.let { state ->
                when {
                    // Both sides are lowercased, so matching ignores case: "Created" and "CREATED"
                    // both yield requestStatus_created_title. Branches are tested in order and the
                    // first match wins.
                    state.lowercase(Locale.getDefault()) == OrderState.CREATED.name.lowercase(Locale.getDefault()) -> name = "requestStatus_created_title"
                    state.lowercase(Locale.getDefault()) == OrderState.PROCESSING.name.lowercase(Locale.getDefault()) -> name = "requestStatus_processing_title"
                    state.lowercase(Locale.getDefault()) == OrderState.CANCELLED.name.lowercase(Locale.getDefault()) -> name = "requestStatus_cancelled_title"
                    state.lowercase(Locale.getDefault()) == OrderState.WAITINGFORPAYMENT.name.lowercase(Locale.getDefault()) -> name = "requestStatus_waitingForPayment_title"
                    state.lowercase(Locale.getDefault()) == OrderState.PAYED.name.lowercase(Locale.getDefault()) -> name = "requestStatus_payed_title"
                    state.lowercase(Locale.getDefault()) == OrderState.COMPLETED.name.lowercase(Locale.getDefault()) -> name = "requestStatus_completed_title"
                    // The last three states map to orderItem_ keys rather than the requestStatus_
                    // prefix the earlier states use.
                    state.lowercase(Locale.getDefault()) == OrderState.SHIPPED.name.lowercase(Locale.getDefault()) -> name = "orderItem_shipped_title"
                    state.lowercase(Locale.getDefault()) == OrderState.SHIPPING.name.lowercase(Locale.getDefault()) -> name = "orderItem_shipping_title"
                    state.lowercase(Locale.getDefault()) == OrderState.EXPIRED.name.lowercase(Locale.getDefault()) -> name = "orderItem_expired_title"
                }
            }
            return name
        }
    val paymentDate: String
        get() {
            return _paymentDate?.let {
                // Epoch milliseconds are converted in the system default zone, so the same value
                // can fall on different days on devices in different zones; 0 in UTC gives 1
                // January 1970.
                val localDt = LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                val df = DateTimeFormatter.ofPattern("dd MMMM yyyy")
                localDt.format(df)
            }.orEmpty()
        }
    val toPay: String
        get() {
            return _toPay?.let {
                // A null _toPay never reaches formatPrice; the getter returns an empty string
                // instead.
                ViewUtils.formatPrice(it)
            }.orEmpty()
        }
    val items: List<FactOrderProductItem>
        get() = _items.orEmpty()
    val history: List<OrderHistory>
        get() = _history.orEmpty()
    val files: List<OrderFile>
        get() = _files.orEmpty()
}
