package common

/**
 * A value handed to a screen: Resource(value) or Success(value) carries data; Loading, Empty and
 * Initial carry none.
 */
open class Resource<out T>(open val data: T? = null) {

    class Success<out T>(override val data: T) : Resource<T>(data)

    object Loading : Resource<Nothing>()

    object Empty : Resource<Nothing>()

    object Initial : Resource<Nothing>()

    val isSuccess: Boolean get() = this is Success

    private var handled = false

    /** The data the first time it is asked for, then null, so a one-off event is acted on once. */
    fun getContentIfNotHandled(): T? = if (handled) null else data.also { handled = true }
}
