/*
 * Converts Joda LocalDate values to and from yyyy-MM-dd JSON strings for Gson. The companion's
 * type is the Type to register this adapter under.
 */
package com.seltatix.nomnomauthsdk.auth

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.lang.reflect.Type

class LocalDateConverter : JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {

    companion object {
        val type: Type = object: TypeToken<LocalDate>() {}.type
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LocalDate? {
        // An empty string yields null rather than a parse error, while "1990-05-17" parses to 17
        // May 1990.
        if (json.asString != null && json.asString.isNotEmpty()) {
            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
            return formatter.parseLocalDate(json.asString);
        } else {
            return null;
        }
    }

    override fun serialize(
        src: LocalDate?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Uses the same pattern that deserialize reads, so a date round-trips unchanged.
        return JsonPrimitive(DateTimeFormat.forPattern("yyyy-MM-dd").print(src))
    }

}
