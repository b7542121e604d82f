package errors

import android.content.Context
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import java.io.IOException

/**
 * Turns a failure into the text a screen shows: the server's or SDK's own message where it gave
 * one, the no-connection text for a network failure, else the generic error.
 */
object ErrorMessageMapper {

    @JvmStatic
    fun getErrorMessage(context: Context, error: Throwable?): String {
        val message = (error as? DrabeLioException)?.errorMessage
        return when {
            !message.isNullOrEmpty() -> message
            error is IOException || error?.cause is IOException -> context.getString(R.string.noInternetConnection)
            else -> context.getString(R.string.generic_error)
        }
    }

    @JvmStatic
    fun getMessage(context: Context, error: Throwable?): String = getErrorMessage(context, error)

    @JvmStatic
    fun map(context: Context, error: Throwable?): String = getErrorMessage(context, error)

    @JvmStatic
    fun toMessage(context: Context, error: Throwable?): String = getErrorMessage(context, error)
}
