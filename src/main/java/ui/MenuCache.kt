package ui

/** Keeps the last menu loaded for the basket's store; put(null) drops it. */
class MenuCache {
    private var value: Any? = null

    fun put(value: Any?) {
        this.value = value
    }

    fun get(): Any? = value

    fun isValid(): Boolean = value != null
}
