/*
 * Promotion data holding an old price and an end time in epoch seconds; endDate rebuilds that time
 * as a LocalDateTime.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable
import java.sql.Timestamp
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalTime

data class ProductPromotion(

        @SerializedName("oldPrice")
        private val _oldPrice: Long?,

        @SerializedName("endDate")
        private val _endDate: Long?

) : Serializable {
    /**
     * Returns the raw old price, unformatted and possibly null.
     */
    val price get() = _oldPrice

    // _endDate is in seconds; its fields are read in the default time zone
    val endDate: LocalDateTime?
        get() = _endDate?.let { Timestamp(it * 1000) }?.run {
            // Timestamp's legacy getters count years from 1900 and months from zero, hence the
            // +1900 and +1.
            LocalDateTime.of(
                    LocalDate.of(year + 1900, month + 1, date),
                    LocalTime.of(hours, minutes, seconds, nanos)
            )
        }
}
