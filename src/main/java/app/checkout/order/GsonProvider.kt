/*
 * Holds one shared Gson, built once, with adapters for Joda LocalDate, Joda DateTime and java.time
 * LocalDate, so those types go through custom serialization.
 */
package app.checkout.order

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.LocalDate

object GsonProvider {
    val gson: Gson = createGson()

    private fun createGson(): Gson {
        return GsonBuilder().registerTypeAdapter(
            org.joda.time.LocalDate::class.java,
            ZonedDateTimeAdapter()
        ).registerTypeAdapter(org.joda.time.DateTime::class.java, DateTimeAdapter())
            .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
            .create()
    }
}
