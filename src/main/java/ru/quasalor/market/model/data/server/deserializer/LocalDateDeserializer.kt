/*
 * Gson adapter that turns a hyphen-separated string with a four-digit year, a two-digit month and
 * a two-digit day into a LocalDate.
 */
package ru.quasalor.market.model.data.server.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateDeserializer : JsonDeserializer<LocalDate> {
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    /**
     * A non-primitive element, or text that does not match the pattern, makes this throw rather
     * than return null.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LocalDate = dateFormatter.parse(json.asJsonPrimitive.asString, LocalDate::from)
}
