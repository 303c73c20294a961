/*
 * Holds one order-history change parsed by Gson, and exposes its text and date as non-null
 * strings.
 */
package ru.quasalor.market.entity.order

import java.io.Serializable
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

import com.google.gson.annotations.SerializedName

data class OrderHistory(
    @SerializedName("changes") private val _changes: String?,
    @SerializedName("date") private val _date: Long?
) : Serializable {
    val changes: String
        get() = _changes ?: ""
    /**
     * Renders epoch milliseconds in the system zone as "dd MMMM yyyy, HH:mm". A null date gives
     * "".
     */
    val date: String
        get() = _date?.let {
            LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("dd MMMM yyyy, HH:mm"))
        } ?: ""

}
