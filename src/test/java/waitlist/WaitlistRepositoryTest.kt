/*
 * Runs the waitlist repository that WaitlistRepositoryFactory builds over an in-memory WaitlistApi
 * fake, UsPhoneProcessor and the app's AppPreferences. A guest's submit goes to the fake with the
 * phone split into area code and number, and a logged-out fetch then finds the entry through the
 * fake's e-mail lookup and status call. Other tests check that a guest record from an earlier day
 * is dropped without any lookup, that the phone processor refuses numbers that are not ten digits,
 * and that HTTP errors on submit come out as WaitlistTimeChangedException or WaitlistException.
 */
package waitlist

import android.content.Context
import app.analytics.AppPreferences
import app.waitlist.GuestWaitlistConfirmationRecord
import app.waitlist.StatusCode
import app.waitlist.WaitlistSubmissionRequest
import com.google.gson.Gson
import com.seltatix.libs.waitlist.api.models.CheckinRequest
import com.seltatix.libs.waitlist.api.models.ConfirmationResponse
import com.seltatix.libs.waitlist.api.models.DeleteRequest
import com.seltatix.libs.waitlist.api.models.DrabeLioSeatingExtra
import com.seltatix.libs.waitlist.api.models.DrabeLioStatusExtra
import com.seltatix.libs.waitlist.api.models.QuoteResponseItem
import com.seltatix.libs.waitlist.api.models.SettingsResponse
import com.seltatix.libs.waitlist.api.models.StatusEntry
import com.seltatix.libs.waitlist.api.models.StatusResponse
import com.seltatix.libs.waitlist.api.models.SubmitRequest
import com.seltatix.libs.waitlist.api.models.SubmitResponse
import com.seltatix.libs.waitlist.api.models.TestResponse
import com.seltatix.libs.waitlist.repository.WaitlistException
import com.seltatix.libs.waitlist.repository.WaitlistTimeChangedException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import waitlist.api.WaitlistApi
import waitlist.api.WaitlistConfig

@RunWith(RobolectricTestRunner::class)
class WaitlistRepositoryTest {

    /** A waitlist that keeps submitted entries; submitting fails with submitError when one is set. */
    private class FakeWaitlistApi : WaitlistApi {
        /**
         * Each request submitEntry accepted, in order; getConfirmations answers from these.
         */
        val submitted = mutableListOf<SubmitRequest>()
        /**
         * Each e-mail passed to getConfirmations, so a test can show that no lookup happened.
         */
        val confirmationLookups = mutableListOf<String>()
        /**
         * While set, every submit throws it before recording anything.
         */
        var submitError: Throwable? = null

        override suspend fun submitEntry(storeRef: String, request: SubmitRequest): SubmitResponse {
            submitError?.let { throw it }
            submitted += request
            // Answers fixed values for every submit, echoing the request's first name, phone
            // number and party size.
            return SubmitResponse(41, "C41", request.firstName, request.primaryPhoneNumber, "", request.partySize, 20)
        }

        override suspend fun getConfirmations(email: String): List<ConfirmationResponse> {
            confirmationLookups += email
            // Each submitted request with a matching e-mail becomes one confirmation at store-1
            // numbered C41, so a duplicate submit gives a duplicate entry.
            return submitted.filter { it.emailAddress == email }.map {
                ConfirmationResponse("store-1", "C41", "41", "2026-01-05T18:00:00.000+0000", it.firstName,
                    it.primaryPhoneNumber, it.emailAddress, it.partySize, 0, 20, DrabeLioSeatingExtra(emptyList()))
            }
        }

        /**
         * Every status is WAITING, which the repository maps to StatusCode.WAITING.
         */
        override suspend fun getStatus(storeRef: String, waitlistId: String) =
            StatusResponse(StatusEntry(waitlistId, "WAITING"), DrabeLioStatusExtra("On the list", ""))

        override suspend fun getQuotes(storeRef: String): Map<String, QuoteResponseItem> = emptyMap()
        /**
         * Throws if called, so any path that reaches it fails the test.
         */
        override suspend fun getSettings(storeRef: String): SettingsResponse = throw UnsupportedOperationException()
        override suspend fun checkAvailability(storeRef: String) = TestResponse(true)
        override suspend fun checkIn(storeRef: String, request: CheckinRequest): StatusResponse = throw UnsupportedOperationException()
        override suspend fun deleteEntry(request: DeleteRequest) = Unit
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val api = FakeWaitlistApi()
    private val preferences = AppPreferences(context)
    private val repository = WaitlistRepositoryFactory().create(api, UsPhoneProcessor, WaitlistConfig("http://localhost/"), preferences)

    /**
     * The 15 is the quote the guest saw; the changed-quote test expects it back as
     * oldTime.minTime.
     */
    private fun guestRequest(phone: String = "5551234567") = WaitlistSubmissionRequest(
        "store-1", 4, "Ann", "Lee", "ann@example.com", phone, false, false, 15, 25, true)

    /**
     * Builds the exception Retrofit raises for a non-2xx answer, carrying the given body for the
     * repository to parse.
     */
    private fun httpError(code: Int, body: String) = HttpException(Response.error<Any>(code, body.toResponseBody()))

    @Test
    fun `a guest who joined today finds the entry, with the phone number split for the API`() = runBlocking {
        repository.submitEntry(guestRequest())

        // UsPhoneProcessor splits 5551234567 into area code 555 and the seven-digit number
        // 1234567.
        assertEquals("555", api.submitted.single().primaryPhoneAreaCode)
        assertEquals("1234567", api.submitted.single().primaryPhoneNumber)
        val entries = repository.fetchEntries(LoginState.LoggedOut)
        assertEquals("C41", entries.single().confirmationNumber)
        assertEquals(StatusCode.WAITING, entries.single().status.state)
    }

    @Test
    fun `a guest session from an earlier day is dropped`() = runBlocking {
        // The record is dated yesterday in the default zone, which is earlier than the
        // repository's today.
        preferences.saveGuestWaitlistConfirmation(
            Gson().toJson(GuestWaitlistConfirmationRecord(LocalDate().minusDays(1).toString(), "ann@example.com")))

        assertTrue(repository.fetchEntries(LoginState.LoggedOut).isEmpty())
        // No e-mail lookup shows that the stale record is discarded before the API is asked, and
        // the null read after it shows that it is also removed from preferences.
        assertTrue(api.confirmationLookups.isEmpty())
        assertNull(preferences.getGuestWaitlistConfirmation())
    }

    @Test
    fun `a phone number that is not ten digits is refused`() {
        try {
            UsPhoneProcessor.process("555123456")
            // Reached only if no exception was thrown; the AssertionError is not caught by the
            // IllegalStateException handler.
            throw AssertionError("accepted")
        } catch (e: IllegalStateException) {
            assertEquals("Not US phone number.", e.message)
        }
    }

    @Test
    fun `submit errors are mapped to a changed quote or the server's message`() = runBlocking {
        // An outdated-wait error carries a new quote of 30 to 40, which the exception returns as
        // newTime beside the submitted 15 as oldTime.
        api.submitError = httpError(400,
            """{"error_code":"wait_minutes_outdated","WaitQuote":{"MinQuote":30,"MaxQuote":40,"Override":0,"SiteOverride":0},"onlineStatus":true}""")
        // The cast fails the test if submit succeeded or threw another type.
        val changed = runCatching { repository.submitEntry(guestRequest()) }.exceptionOrNull() as WaitlistTimeChangedException
        assertEquals(15, changed.oldTime.minTime)
        assertEquals(30, changed.newTime.minTime)
        assertEquals(40, changed.newTime.maxTime)

        api.submitError = httpError(400, """{"backendError":"party_size","message":"Party too large"}""")
        val refused = runCatching { repository.submitEntry(guestRequest()) }.exceptionOrNull() as WaitlistException
        assertEquals("Party too large", refused.message)

        // A 500 with an empty body still comes out as a WaitlistException rather than the raw
        // HttpException.
        api.submitError = httpError(500, "")
        assertTrue(runCatching { repository.submitEntry(guestRequest()) }.exceptionOrNull() is WaitlistException)
    }
}
