/*
 * Gson adapter that writes a Joda LocalDateTime as an ISO date with hour, minute, second and
 * fraction, and reads strings in that same pattern back.
 */
package app.analytics

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat

class LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {
    private val formatter = ISODateTimeFormat.dateHourMinuteSecondFraction()
    override fun write(writer: JsonWriter, localDateTime: LocalDateTime) {
        writeLocalDateTime(writer, localDateTime)
    }

    override fun read(jsonReader: JsonReader): LocalDateTime {
        val dateString = jsonReader.nextString()
        // Strings that don't match the formatter's pattern make parse throw, and nothing here
        // catches that.
        return LocalDateTime.parse(dateString, formatter)
    }

    fun writeLocalDateTime(jsonWriter: JsonWriter, localDateTime: LocalDateTime) {
        jsonWriter.value(localDateTime.toString(formatter))
    }

}
