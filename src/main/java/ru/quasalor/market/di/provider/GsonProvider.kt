/*
 * Creates the Gson used by every Retrofit client, with deserializers for ThreeTen LocalDateTime,
 * LocalDate and ZonedDateTime. Other types use Gson's default handling. AppModule binds this
 * provider with providesSingleton, so get runs once per scope.
 */
package ru.quasalor.market.di.provider

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Provider
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import ru.quasalor.market.model.data.server.deserializer.LocalDateDeserializer
import ru.quasalor.market.model.data.server.deserializer.LocalDateTimeDeserializer
import ru.quasalor.market.model.data.server.deserializer.ZonedDateTimeDeserializer

class GsonProvider @Inject constructor(): Provider<Gson> {
    override fun get(): Gson {
        // registerTypeAdapter matches only the exact class given, so each date type needs its own
        // registration.
        return GsonBuilder()
            .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeDeserializer())
            .registerTypeAdapter(LocalDate::class.java, LocalDateDeserializer())
            .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeDeserializer())
            .create()
    }
}
