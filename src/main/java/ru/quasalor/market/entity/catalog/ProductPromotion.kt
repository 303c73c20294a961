package ru.quasalor.market.entity.catalog

import java.io.Serializable
import java.sql.Timestamp
import unnamed.CalendarDate
import unnamed.DateTime
import unnamed.JsonName
import unnamed.TimeOfDay

data class ProductPromotion(

        @JsonName("oldPrice")
        private val _oldPrice: Long?,

        @JsonName("endDate")
        private val _endDate: Long?

) : Serializable {
    /**
     * This is the price before the promotion, not the current price.
     */
    val price get() = _oldPrice

    // _endDate is in seconds; its fields are read in the default time zone
    val endDate: DateTime?
        get() = _endDate?.let { Timestamp(it * 1000) }?.run {
            // Timestamp counts years from 1900 and months from 0, so both are shifted here. For
            // example, month 0 becomes 1.
            DateTime.of(
                    CalendarDate.of(year + 1900, month + 1, date),
                    TimeOfDay.of(hours, minutes, seconds, nanos)
            )
        }
}
