/*
 * Base class that converts network failures into exceptions, using the shared parseErrorBody
 * extension for HTTP errors.
 */
package app.auth

import com.google.gson.Gson
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import java.net.SocketTimeoutException
import retrofit2.HttpException

abstract class NetworkErrorMapper(
    private val gson: Gson = Gson(),
) {

    /**
     * Falls back to the HTTP status message and code when the response or its error body is
     * missing.
     */
    private fun mapHttpException(exception: HttpException): DrabeLioException =
        exception.parseErrorBody(gson) ?: DrabeLioException(exception.message(), exception.code())

    // Only HTTP errors are returned as mapped exceptions; all other failures are thrown.
    open fun toException(throwable: Throwable): Exception =
        when (throwable) {
            is HttpException -> mapHttpException(throwable)
            is SocketTimeoutException -> throw throwable
            else -> throw DrabeLioException(throwable.message ?: "Internal network exception.")
        }

    companion object

}
