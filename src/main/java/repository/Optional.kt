package repository

/**
 * A value that may be absent: Success holds it, None stands for no value.
 */
sealed class Optional<out T> {

    data class Success<out T>(val value: T) : Optional<T>()

    object None : Optional<Nothing>()
}
