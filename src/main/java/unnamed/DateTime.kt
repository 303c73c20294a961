package unnamed

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

// The names the code uses for ThreeTen date and time types; each is the same type under another name.

typealias DateTime = org.threeten.bp.LocalDateTime
typealias CalendarDate = LocalDate
typealias TimeOfDay = LocalTime
typealias DateValue = LocalDate
typealias DateFormatter = org.threeten.bp.format.DateTimeFormatter
typealias DateTimes = org.threeten.bp.LocalDateTime
typealias Instants = org.threeten.bp.Instant
typealias ZoneIds = org.threeten.bp.ZoneId

/** Date formats by pattern. */
object DateFormats {
    fun ofPattern(pattern: String): DateTimeFormatter = DateTimeFormatter.ofPattern(pattern)

    fun pattern(pattern: String): DateTimeFormatter = ofPattern(pattern)
}
