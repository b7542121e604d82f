/*
 * Sealed base holding one non-null value. Its subclasses must share this package and module.
 */
package app.location

sealed class Wrapper<T : Any>(private val value: T)
