/*
 * Gives Gson a parser for minute-precision date-time text on a 24-hour clock, with seconds and
 * nanoseconds resolving to zero.
 */
package ru.quasalor.market.model.data.server.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Reads day.month.year hours:minutes text as a LocalDateTime.
 */
class LocalDateTimeDeserializer : JsonDeserializer<LocalDateTime> {
    /**
     * Day, month, hour and minute each need exactly two digits, so a single-digit day fails to
     * parse. The formatter is immutable, so one instance serves every call.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LocalDateTime = dateTimeFormatter.parse(json.asJsonPrimitive.asString, LocalDateTime::from)
}
