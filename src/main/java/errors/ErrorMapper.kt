package errors

import app.auth.NetworkErrorMapper
import com.google.gson.Gson

/**
 * Maps a failed ordering call to the error the order screens show: an HTTP error becomes the
 * API's own error, a timeout stays as it is, and any other failure becomes a DrabeLioException.
 */
class ErrorMapper(gson: Gson) : NetworkErrorMapper(gson) {
    fun map(throwable: Throwable): Throwable = try {
        toException(throwable)
    } catch (mapped: Throwable) {
        mapped
    }
}
