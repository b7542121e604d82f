/*
 * Gson converter that turns Joda LocalDate values into yyyy-MM-dd JSON strings and parses them
 * back. The companion exposes the TypeToken type for nullable LocalDate, so callers can pass it
 * when they register this converter.
 */
package com.seltatix.nomnomsdk.auth

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

internal class LocalDateConverter : JsonSerializer<LocalDate?>, JsonDeserializer<LocalDate?> {
    companion object {
        val type: Type = object : TypeToken<LocalDate?>() {}.type
    }

    override fun serialize(
        src: LocalDate?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(DateTimeFormat.forPattern("yyyy-MM-dd").print(src))
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LocalDate? {
        // An empty string yields null instead of a parse error.
        return when (json.asString.isNullOrEmpty()) {
            true -> {
                null
            }
            else -> {
                // Non-empty text in any other format makes parseLocalDate throw
                // IllegalArgumentException.
                DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(json.asString)
            }
        }

    }
}
