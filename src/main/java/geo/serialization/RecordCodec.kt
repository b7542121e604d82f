/*
 * Converts lists of Validatable records to and from UTF-8 JSON bytes. Subclasses supply the
 * version number and how payloads are parsed and built. deserialize rejects payloads of a
 * different version and can drop invalid records, while serialize builds a payload and writes it
 * with gson.
 */
package geo.serialization

import app.log.SdkLogger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mapbox.geojson.Point

abstract class RecordCodec {

    protected abstract val version: Int

    protected abstract fun parsePayload(json: String): VersionedPayload

    protected abstract fun buildPayload(records: List<Validatable<*>>): VersionedPayload


    /**
     * Open so subclasses can replace it; nullSafe lets null Point values pass through as JSON
     * null.
     */
    protected open val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Point::class.java, PointTypeAdapter().nullSafe())
        .create()

    fun deserialize(data: ByteArray, skipInvalid: Boolean = true): List<Any?> {
        val json = String(data, Charsets.UTF_8)

        val payload = parsePayload(json)
        // A payload of version 2 read by a codec of version 1 throws IllegalStateException.
        check(payload.version == version) { "Unsupported data version ${payload.version}" }

        // Records [valid a, invalid b] yield [a] with skipInvalid, logging b, and [a, b] without
        // it. Only the unwrapped values are returned.
        return payload.records.asSequence()
            .filter { !skipInvalid || it.isValid.also { valid -> if (!valid) { SdkLogger.logWarning("$it is not valid. Skipping it") } } }
            .map { it.value }
            .toList()
    }

    fun serialize(records: List<Validatable<*>>): ByteArray {

        val payload = buildPayload(records)
        val json = gson.toJson(payload)

        return json.toByteArray(Charsets.UTF_8)
    }


    interface VersionedPayload {
        val version: Int
        val records: List<Validatable<*>>
    }
}
