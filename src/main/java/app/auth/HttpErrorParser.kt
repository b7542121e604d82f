/*
 * Turns an HttpException's error body into the SDK exception, carrying the HTTP status code. The
 * body is parsed as the error wrapper; if that fails, the raw body text becomes the single
 * message.
 */
package app.auth

import com.google.gson.Gson
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.nomnomsdk.networking.DrabeLioError
import com.seltatix.nomnomsdk.networking.DrabeLioErrorWrapper
import com.seltatix.apiolo.error.DrabeLioNumException
import retrofit2.HttpException

fun HttpException.parseErrorBody(gson: Gson): DrabeLioException? {
    val response = response() ?: return null
    val errorBody = response.errorBody() ?: return null
    val errorJson = errorBody.string() ?: return null

    val wrapper = runCatching { gson.fromJson(errorJson, DrabeLioErrorWrapper::class.java) }.getOrNull()
    // Multiple errors are joined with ", ", for example two messages become "a, b".
    val parsedErrors = wrapper?.toErrorList() ?: listOf(DrabeLioError(errorJson))

    return DrabeLioNumException(parsedErrors.joinToString { it.errorMessage }, code())
}
