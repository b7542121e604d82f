package app.error

import app.auth.NetworkErrorMapper
import com.google.gson.Gson

/**
 * Maps a failed ordering call to the error its callers show: an HTTP error becomes the
 * DrabeLioException that its body describes; any other failure becomes what NetworkErrorMapper
 * makes of it.
 */
class ErrorMapper(gson: Gson) : NetworkErrorMapper(gson) {

    fun map(throwable: Throwable): Throwable =
        try {
            toException(throwable)
        } catch (mapped: Throwable) {
            mapped
        }
}
