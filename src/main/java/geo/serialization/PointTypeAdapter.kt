/*
 * Encodes a Point as a two-element JSON array with longitude first and latitude second, and reads
 * it back in the same order.
 */
package geo.serialization

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.mapbox.geojson.Point

class PointTypeAdapter : TypeAdapter<Point>() {

    override fun write(writer: JsonWriter, point: Point?) {
        // Null is rejected here; RecordCodec registers this adapter with nullSafe, which writes
        // null Points as JSON null before this method is reached.
        checkNotNull(point)
        writer.writeArray {
            value(point.longitude())
            value(point.latitude())
        }
    }

    override fun read(reader: JsonReader): Point =
        reader.readFromArray {
            // Arguments are evaluated left to right, so [-97.7, 30.3] gives longitude -97.7 and
            // latitude 30.3. A third element makes endArray throw.
            Point.fromLngLat(nextDouble(), nextDouble())
        }


    // Json helpers block

    private companion object JsonArrayScope {

        /**
         * Wraps the block between beginArray and endArray. If the block throws, endArray is not
         * reached.
         */
        fun <T> JsonReader.readFromArray(reader: JsonReader.() -> T): T {
            beginArray()
            val result = reader()
            endArray()
            return result
        }

        fun JsonWriter.writeArray(writer: JsonWriter.() -> Unit) {
            beginArray()
            writer()
            endArray()
        }
    }
}
