package app.ui.util

/**
 * Generates a numeric id for a string key.
 *
 * The same string always gets the same id.
 */
class StringIdProvider {

    private val ids = mutableMapOf<String, Long>()
    private var nextId = 0L

    /**
     * Ids run 0, 1, 2 in order of first request; "a", "b", "a" gives 0, 1, 0.
     */
    fun idFor(string: String): Long =
        ids.getOrPut(string) { nextId++ }
}
