package app.checkout.order

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.joda.time.DateTime
import java.time.LocalDate

// The date types the app's JSON carries, read and written as ISO text; null stays null.

/** A calendar date (a birthday), as yyyy-MM-dd. */
class ZonedDateTimeAdapter : NullSafeAdapter<org.joda.time.LocalDate>(org.joda.time.LocalDate::parse)

/** An instant with its offset, as ISO date-time text. */
class DateTimeAdapter : NullSafeAdapter<DateTime>(DateTime::parse)

class LocalDateAdapter : NullSafeAdapter<LocalDate>(LocalDate::parse)

abstract class NullSafeAdapter<T : Any>(private val parse: (String) -> T) : TypeAdapter<T>() {
    override fun write(writer: JsonWriter, value: T?) {
        if (value == null) writer.nullValue() else writer.value(value.toString())
    }

    override fun read(reader: JsonReader): T? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return parse(reader.nextString())
    }
}
