package ru.quasalor.market.model.data.server.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Reads day.month.year hours:minutes text but returns a LocalDate, so LocalDate::from keeps the
 * date and drops the time.
 */
class LocalDateTimeDeserializer : JsonDeserializer<LocalDate> {
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LocalDate = dateTimeFormatter.parse(json.asJsonPrimitive.asString, LocalDate::from)
}
