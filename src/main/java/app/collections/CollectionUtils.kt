/*
 * Copies nullable lists, arrays and maps element by element, giving null for null input, and wraps
 * plain map, filter and associate calls. The copiers default to identity, so a copy is a new
 * container holding the same elements.
 */
package app.collections

object CollectionUtils {
    @JvmStatic
    fun <T> copyList(list: List<T>?): List<T>? = copyListWith(list)

    @JvmStatic
    fun <T> copyListWith(list: List<T>?, copy: (T) -> T = { it }): List<T>? =
        list?.map { copy(it) }

    @JvmStatic
    fun <T, R> copyArray(os: Array<T>?, copy: (T) -> R): List<R>? = os?.map { copy(it) }

    @JvmStatic
    fun <K, V> copyMap(map: Map<K, V>?): Map<K, V>? = copyMapWith(map)

    @JvmStatic
    fun <K, V> copyMapWith(
        map: Map<K, V>?,
        copyKey: (K) -> K = { it },
        copyValue: (V) -> V = { it }
    ): Map<K, V>? = map?.let { copyMapEntries(it, copyKey, copyValue) }

    @JvmStatic
    fun <T, R> mapList(source: List<T>, transformation: (T) -> R): List<R> = source.map { transformation(it) }

    @JvmStatic
    fun <T, K, V> associateList(source: List<T>, transform: (T) -> Pair<K, V>) = source.associate(transform)

    @JvmStatic
    fun <T> filterList(source: List<T>, predicate: (T) -> Boolean) = source.filter(predicate)

    @JvmStatic
    fun <K, V, K2, V2> copyMapEntries(source: Map<K, V>, copyKey: (K) -> K2, copyValue: (V) -> V2): Map<K2, V2> {
        // toMap keeps the last pair for each key, so if copyKey turns keys 1 and -1 both into 1,
        // only one entry survives.
        return source.map { it.key.let(copyKey) to it.value.let(copyValue) }
            .toMap()
    }
}
