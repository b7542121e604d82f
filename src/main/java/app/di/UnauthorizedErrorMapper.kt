package app.di

import android.content.Context
import android.content.Intent
import app.auth.NetworkErrorMapper
import app.util.BroadcastHelper
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import app.model.DataEvent

class UnauthorizedErrorMapper(private val context: Context) : NetworkErrorMapper() {

    override fun toException(throwable: Throwable): Exception {
        val result = super.toException(throwable)

        // Only a DrabeLioException with code 401 triggers the AuthFailure broadcast. The mapped
        // exception is still returned, so the caller sees the error too.
        if (result is DrabeLioException && result.errorCode == 401) {
            val intent = Intent(DataEvent.AuthFailure.`val`)
            BroadcastHelper.sendLocalBroadcast(context, intent)
        }

        return result
    }
}
