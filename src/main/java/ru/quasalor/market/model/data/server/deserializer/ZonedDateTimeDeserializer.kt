/*
 * Gson adapter that parses an ISO-style timestamp with milliseconds and a numeric offset into a
 * ZonedDateTime.
 */
package ru.quasalor.market.model.data.server.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class ZonedDateTimeDeserializer : JsonDeserializer<ZonedDateTime> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ZonedDateTime {
        // Z takes an offset without a colon, such as +0300, and a form like +03:00 does not match.
        // The zone of the result is that fixed offset, not a region.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        return formatter.parse(json.asJsonPrimitive.asString, ZonedDateTime::from)
    }
}
