/*
 * Exposes kotlinx.serialization's built-in serializers through plain functions, mostly as
 * extensions on each type's companion, so a call reads like Int.intSerializer(). The primitive,
 * unsigned, Duration, Uuid and primitive-array functions hand back the library's serializer
 * objects, so every call returns the same instance. listSerializer and mapSerializer instead build
 * a new composite serializer from the element, key and value serializers they receive. Any
 * serializer returned here can be passed to nullableSerializer. It adds a NullableSerializer layer
 * only when the descriptor is not already nullable, so calling it twice adds nothing.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanArraySerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.ByteArraySerializer
import kotlinx.serialization.internal.ByteSerializer
import kotlinx.serialization.internal.CharArraySerializer
import kotlinx.serialization.internal.CharSerializer
import kotlinx.serialization.internal.DoubleArraySerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.DurationSerializer
import kotlinx.serialization.internal.FloatArraySerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.IntArraySerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LongArraySerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.NothingSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.ShortArraySerializer
import kotlinx.serialization.internal.ShortSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.UByteArraySerializer
import kotlinx.serialization.internal.UByteSerializer
import kotlinx.serialization.internal.UIntArraySerializer
import kotlinx.serialization.internal.UIntSerializer
import kotlinx.serialization.internal.ULongArraySerializer
import kotlinx.serialization.internal.ULongSerializer
import kotlinx.serialization.internal.UShortArraySerializer
import kotlinx.serialization.internal.UShortSerializer
import kotlinx.serialization.internal.UnitSerializer
import kotlinx.serialization.internal.UuidSerializer
import kotlin.time.Duration
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

// IntCompanionObject
fun Int.Companion.intSerializer(): KSerializer<Int> = IntSerializer

/**
 * Called on the companion, as Long.longSerializer(), and returns the shared LongSerializer object.
 */
fun Long.Companion.longSerializer(): KSerializer<Long> = LongSerializer

/**
 * Follows the same companion pattern, as Short.shortSerializer().
 */
fun Short.Companion.shortSerializer(): KSerializer<Short> = ShortSerializer

// StringCompanionObject
fun String.Companion.stringSerializer(): KSerializer<String> = StringSerializer

// Duration
fun Duration.Companion.durationSerializer(): KSerializer<Duration> = DurationSerializer

// Uuid
@OptIn(ExperimentalUuidApi::class)
fun Uuid.Companion.uuidSerializer(): KSerializer<Uuid> = UuidSerializer

//-------------------------------------------------------------------------

fun booleanArraySerializer(): KSerializer<BooleanArray> = BooleanArraySerializer

/**
 * Array serializers are top-level functions called with no receiver, as byteArraySerializer().
 */
fun byteArraySerializer(): KSerializer<ByteArray> = ByteArraySerializer

fun charArraySerializer(): KSerializer<CharArray> = CharArraySerializer

fun doubleArraySerializer(): KSerializer<DoubleArray> = DoubleArraySerializer

fun floatArraySerializer(): KSerializer<FloatArray> = FloatArraySerializer

fun intArraySerializer(): KSerializer<IntArray> = IntArraySerializer

/**
 * Builds a new ArrayListSerializer on each call, and decoding yields an ArrayList. The T: Any
 * bound keeps the element type non-null.
 */
fun <T: Any> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> = ArrayListSerializer(elementSerializer)

fun longArraySerializer(): KSerializer<LongArray> = LongArraySerializer

/**
 * Builds a new LinkedHashMapSerializer on each call. Decoding fills a LinkedHashMap, so entries
 * keep the order in which they were read. Both key and value types must be non-null.
 */
fun <K: Any, V: Any> mapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Map<K, V>> = LinkedHashMapSerializer(keySerializer, valueSerializer)

/**
 * Nothing has no instances, so this serializer is never given a value to encode.
 */
fun nothingSerializer(): KSerializer<Nothing> = NothingSerializer

fun shortArraySerializer(): KSerializer<ShortArray> = ShortArraySerializer

/**
 * Like the signed array functions above, each unsigned array function returns the library's
 * matching object.
 */
fun ubyteArraySerializer(): KSerializer<UByteArray> = UByteArraySerializer

fun uintArraySerializer(): KSerializer<UIntArray> = UIntArraySerializer

fun ulongArraySerializer(): KSerializer<ULongArray> = ULongArraySerializer

fun ushortArraySerializer(): KSerializer<UShortArray> = UShortArraySerializer

// Serializers whose descriptor is already nullable are returned unchanged
@Suppress("UNCHECKED_CAST")
fun <T: Any> KSerializer<T>.nullableSerializer(): KSerializer<T?> = if (descriptor.isNullable) this as KSerializer<T?> else NullableSerializer(this)

/**
 * Unsigned scalars go back to the companion-extension style, as UInt.uintSerializer().
 */
fun UByte.Companion.ubyteSerializer(): KSerializer<UByte> = UByteSerializer

fun UInt.Companion.uintSerializer(): KSerializer<UInt> = UIntSerializer

fun ULong.Companion.ulongSerializer(): KSerializer<ULong> = ULongSerializer

fun UShort.Companion.ushortSerializer(): KSerializer<UShort> = UShortSerializer

/**
 * Extends the Unit object itself, which has no companion, so the call is written
 * Unit.unitSerializer().
 */
fun Unit.unitSerializer(): KSerializer<Unit> = UnitSerializer

// BooleanCompanionObject
fun Boolean.Companion.booleanSerializer(): KSerializer<Boolean> = BooleanSerializer

// ByteCompanionObject
fun Byte.Companion.byteSerializer(): KSerializer<Byte> = ByteSerializer

// CharCompanionObject
fun Char.Companion.charSerializer(): KSerializer<Char> = CharSerializer

// DoubleCompanionObject
fun Double.Companion.doubleSerializer(): KSerializer<Double> = DoubleSerializer

// FloatCompanionObject
fun Float.Companion.floatSerializer(): KSerializer<Float> = FloatSerializer
