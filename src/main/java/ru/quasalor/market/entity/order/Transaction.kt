/*
 * Serializable transaction record whose nullable Gson-mapped backing fields are exposed as
 * non-null display strings, each of which falls back to an empty string when its field is absent.
 */
package ru.quasalor.market.entity.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import unnamed.formatAmount

data class Transaction(
    val id: String,

    @SerializedName("number")
    private val _number: String?,

    @SerializedName("requestNumber")
    private val _requestNumber: String?,

    @SerializedName("orderNumber")
    private val _orderNumber: String?,

    @SerializedName("date")
    private val _date: Long?,

    @SerializedName("total")
    private val _total: Long?,

    ) : Serializable {

    /**
     * Epoch milliseconds are rendered in the device's default time zone with a spelled-out month,
     * whose language follows the default locale.
     */
    val date: String
        get() = _date?.let {
            ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("dd MMMM yyyy, HH:mm"))
        } ?: ""

    val number: String get() = _number ?: ""
    val orderNumber: String get() = _orderNumber ?: ""
    val requestNumber: String get() = _requestNumber ?: ""

    /**
     * Formatting of the amount is left to formatAmount.
     */
    val total: String get() = _total?.run { formatAmount() } ?: ""

}
