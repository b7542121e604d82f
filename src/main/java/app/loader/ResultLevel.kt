/*
 * Three result levels; the companion's default returns ADDRESS.
 */
package app.loader

enum class ResultLevel {
    PLACE, STREET, ADDRESS;

    companion object {
        val default: ResultLevel
            get() = DEFAULT

        private val DEFAULT = ADDRESS
    }
}
