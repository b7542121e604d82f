/*
 * Robolectric tests of UnauthorizedErrorMapper.toException. Retrofit HTTP errors are returned as a
 * DrabeLioException carrying the server's message and the status code. A 401 also sends an
 * AuthFailure broadcast. Failures without an HTTP response are thrown rather than returned.
 */
package app.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di.UnauthorizedErrorMapper
import app.model.DataEvent
import app.util.BroadcastHelper
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException
import retrofit2.Response

/**
 * Robolectric supplies a real application context and main looper, which the broadcast test needs.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkErrorMapperTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val mapper = UnauthorizedErrorMapper(context)

    /**
     * Wraps a Retrofit error response with the given status and raw body text, the form the mapper
     * receives from a failed call.
     */
    private fun httpError(code: Int, body: String) = HttpException(Response.error<Any>(code, body.toResponseBody()))

    @Test
    fun `an HTTP error becomes an exception with the server's messages and the status code`() {
        // The field's list of messages is joined with a comma and a space, so ["taken","invalid"]
        // gives "taken, invalid".
        val mapped = mapper.toException(httpError(422, """{"errors":{"email":["taken","invalid"]}}""")) as DrabeLioException

        assertEquals("taken, invalid", mapped.errorMessage)
        assertEquals(422, mapped.errorCode)
    }

    @Test
    fun `an error body that is no error object is passed on as its text`() {
        val mapped = mapper.toException(httpError(500, "Service down")) as DrabeLioException

        assertEquals("Service down", mapped.errorMessage)
    }

    @Test
    fun `a 401 is returned and announced as an auth failure`() {
        var received = 0
        // Counts AuthFailure broadcasts. The receiver is registered before toException is called
        // so that the broadcast is not missed.
        BroadcastHelper.registerReceiver(context, object : BroadcastReceiver() {
            override fun onReceive(c: Context?, intent: Intent?) {
                received++
            }
        }, DataEvent.AuthFailure)

        val mapped = mapper.toException(httpError(401, """{"message":"expired","code":17}""")) as DrabeLioException
        // Idling the main looper runs the queued broadcast delivery before received is checked.
        shadowOf(Looper.getMainLooper()).idle()

        // Here the message comes from a top-level "message" key, unlike the errors map in the 422
        // case.
        assertEquals("expired", mapped.errorMessage)
        assertEquals(1, received)
    }

    @Test
    fun `failures other than HTTP errors are thrown, a timeout unchanged`() {
        val timeout = SocketTimeoutException("slow")
        // === checks identity, so the timeout must be rethrown as the very same instance, not
        // wrapped.
        assertTrue(runCatching { mapper.toException(timeout) }.exceptionOrNull() === timeout)

        val thrown = runCatching { mapper.toException(IOException("no route")) }.exceptionOrNull()
        assertEquals("no route", (thrown as DrabeLioException).errorMessage)
    }
}
