/*
 * Turns a remote waitlist API into app-level models. It loads store settings and wait quotes,
 * submits, checks in and deletes entries, and reads confirmations with their statuses.
 * loadSettings must run before submitEntry for special seating to be sent, because
 * buildWaitlistState fills the shared seatingTypes map that submitEntry reads. Failed submit,
 * check-in and delete calls become WaitlistException or WaitlistTimeChangedException, based on the
 * HTTP status and any JSON error body. Guest submissions store a dated record in preferences,
 * which lets fetchEntries look up that guest's confirmations on the same day only.
 */
package waitlist

import app.analytics.PreferencesRepository
import app.waitlist.GuestWaitlistConfirmationRecord
import app.waitlist.PartySize
import app.waitlist.StatusCode
import app.waitlist.WaitingTime
import app.waitlist.WaitlistAvailability
import app.waitlist.WaitlistConfirmation
import app.waitlist.WaitlistStatus
import app.waitlist.WaitlistStoreSettings
import app.waitlist.WaitlistSubmissionRequest
import logging.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.seltatix.libs.waitlist.api.models.CheckinRequest
import com.seltatix.libs.waitlist.api.models.DeleteRequest
import com.seltatix.libs.waitlist.api.models.DrabeLioSeatingExtra
import com.seltatix.libs.waitlist.api.models.QuoteResponseItem
import com.seltatix.libs.waitlist.api.models.SettingsResponse
import com.seltatix.libs.waitlist.api.models.SpecialSeatingType
import com.seltatix.libs.waitlist.api.models.SpecialSeatingTypeUpstream
import com.seltatix.libs.waitlist.api.models.SubmitRequest
import com.seltatix.libs.waitlist.api.models.WaitlistErrorResponse
import com.seltatix.libs.waitlist.repository.WaitlistException
import com.seltatix.libs.waitlist.repository.WaitlistTimeChangedException
import com.seltatix.libs.waitlist.repository.models.WaitlistSubmissionResult
import com.seltatix.libs.waitlist.repository.models.WaitlistSubmitError
import com.seltatix.libs.waitlist.repository.models.WaitlistSubmitErrorCode
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import waitlist.api.WaitlistConfig
import waitlist.api.WaitlistApi
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import retrofit2.HttpException

internal class WaitlistRepositoryImpl(
    private val waitlistApi: WaitlistApi,
    private val phoneProcessor: PhoneProcessor,
    private val waitlistConfig: WaitlistConfig,
    private val preferencesRepository: PreferencesRepository,
) : WaitlistRepository {

    /**
     * Holds at most the Highchair and Wheelchair entries from the most recent loadSettings, keyed
     * by description, so submitEntry can send the server's own seating objects back upstream.
     */
    private val seatingTypes = mutableMapOf<String, SpecialSeatingType>()

    /**
     * Both requests run concurrently inside coroutineScope, so if either fails the other is
     * cancelled and the exception reaches the caller; the await order does not affect this.
     */
    override suspend fun loadSettings(storeRef: String) = run {
        coroutineScope {
            val quotesRequest = async { waitlistApi.getQuotes(storeRef = storeRef) }
            val settingsRequest = async { waitlistApi.getSettings(storeRef = storeRef) }
            buildWaitlistState(storeRef, settingsRequest.await(), quotesRequest.await())
        }
    }

    private fun buildWaitlistState(
        storeRef: String,
        waitlistSettings: SettingsResponse,
        waitlistQuotes: Map<String, QuoteResponseItem>
    ): WaitlistStoreSettings {
        // Cleared first so seating types from a store loaded earlier cannot be attached to
        // submissions after a store without them is loaded.
        seatingTypes.clear()
        var showHighchair = false
        var showWheelChair = false

        // Only exact, case-sensitive descriptions match; other types are ignored, and a repeated
        // description overwrites the earlier entry.
        waitlistSettings.specialSeatingTypes.forEach {
            if (it.description == "Highchair") {
                seatingTypes["Highchair"] = it
                showHighchair = true
            }
            if (it.description == "Wheelchair") {
                seatingTypes["Wheelchair"] = it
                showWheelChair = true
            }
        }

        // Quote keys are party sizes as strings, so key "4" with minQuote 10 and maxQuote 20
        // becomes WaitingTime(ExactPartySize(4), 10, 20); a non-numeric key makes toInt throw, and
        // the whole load fails.
        val waitingTime =
            waitlistQuotes.map {
                WaitingTime(
                    PartySize.ExactPartySize(it.key.toInt()),
                    it.value.minQuote,
                    it.value.maxQuote
                )
            }

        return WaitlistStoreSettings(
            storeRef,
            waitlistSettings.minPartySize,
            waitlistSettings.maxPartySize,
            waitingTime,
            showHighchair,
            showWheelChair)
    }

    override suspend fun checkAvailability(storeRef: String): WaitlistAvailability {
        val availability = waitlistApi.checkAvailability(storeRef)
        return WaitlistAvailability(
            availability.onlineStatus
        )
    }

    override suspend fun submitEntry(request: WaitlistSubmissionRequest): WaitlistSubmissionResult {
        // Runs outside the try, so a failure in phone processing reaches the caller unwrapped.
        val formattedPhone = phoneProcessor.process(request.phoneNumber)
        // A seating option is sent only when the guest asked for it and the last loaded settings
        // offered it; otherwise the request is dropped without an error.
        val specialSeating =
            mutableListOf<SpecialSeatingTypeUpstream>().apply {
                if (request.highChair && seatingTypes.containsKey("Highchair")) {
                    add(seatingTypes["Highchair"]!!.toUpstream())
                }
                if (request.wheelChair && seatingTypes.containsKey("Wheelchair")) {
                    add(seatingTypes["Wheelchair"]!!.toUpstream())
                }
            }
        try {
            // Arguments are positional, so their order must match the SubmitRequest constructor
            // exactly.
            val submitRequest = SubmitRequest(
                request.email,
                request.firstName,
                false,
                request.lastName,
                request.partySize,
                formattedPhone.areaCode,
                formattedPhone.extension,
                formattedPhone.phoneNumber,
                0,
                null,
                null,
                request.minWaitMinutes,
                DrabeLioSeatingExtra(specialSeating)
            )
            val submitResponse = waitlistApi.submitEntry(request.storeRef, submitRequest)

            // Saved only after the API call returns; the record holds today's date in the ISO
            // yyyy-MM-dd form that loadStoredGuestEmail compares against.
            if (request.isGuest) {
                saveSession(GuestWaitlistConfirmationRecord(LocalDate().toString(), request.email))
            }

            return WaitlistSubmissionResult(
                id = "${submitResponse.id}",
                confirmationNumber = submitResponse.confirmationNumber,
                estimatedWaitTimeMin = submitResponse.quotedWaitMinutes,
                guestPhoneNumber = submitResponse.guestPhoneNumber,
                guestName = submitResponse.guestName,
                notes = submitResponse.notes,
                partySize = submitResponse.partySize
            )
        } catch (e: Throwable) {
            // Every failure inside the try, including errors from building the result, is mapped
            // through toWaitlistException.
            throw toWaitlistException(request, e)
        }
    }

    /**
     * Only 400 responses have their body inspected; any other status, an empty body or a failed
     * read becomes a plain WaitlistException.
     */
    private fun toWaitlistException(request: WaitlistSubmissionRequest, e: Throwable): Throwable {
        if (e is HttpException) {
            if (e.code() == 400) {
                try {
                    val json = e.response()?.errorBody()?.charStream()?.readText()
                    if (json != null) {
                        // The quote-outdated check runs first so that the more specific
                        // time-changed exception takes priority over the generic API message.
                        parseQuoteOutdatedError(request, json, e)?.let { return@toWaitlistException it }
                        parseApiError(json, e)?.let { return@toWaitlistException it }
                    }
                } catch (t: Throwable) {
                    return wrapException(e)
                }
            }
        }
        return wrapException(e)
    }

    /**
     * Keeps the original throwable as the cause and reuses its message.
     */
    private fun wrapException(e: Throwable) = WaitlistException(e.message, e)

    private fun parseQuoteOutdatedError(
        request: WaitlistSubmissionRequest,
        json: String,
        e: HttpException
    ): Throwable? = try {
        // Any parse failure, or a body lacking waitQuote (its fields are then read from null),
        // ends in the catch below and returns null, so the caller moves on to parseApiError.
        val error = GSON.fromJson(json, WaitlistSubmitError::class.java)
        if (WaitlistSubmitErrorCode.QuoteOutdated == error.errorCode) {
            val newQuote = error.waitQuote;
            // Example: a party of 4 quoted 10–20 minutes that the server now quotes at 25–35 gives
            // oldTime (4, 10, 20) and newTime (4, 25, 35).
            WaitlistTimeChangedException(
                oldTime = WaitingTime(
                    PartySize.ExactPartySize(request.partySize),
                    request.minWaitMinutes, request.maxWaitMinutes
                ),
                newTime = WaitingTime(
                    PartySize.ExactPartySize(request.partySize),
                    newQuote.minQuote, newQuote.maxQuote
                ),
                e
            )
        } else {
            null
        }
    } catch (t: Throwable) {
        null
    }

    /**
     * Returns null when the body does not parse, letting callers fall back to wrapException; the
     * message may be null if the body lacks that field.
     */
    private fun parseApiError(json: String, e: Throwable): Throwable? {
        try {
            return GSON.fromJson(json, WaitlistErrorResponse::class.java)
                ?.let { WaitlistException(it.message, e) }
        } catch (t: Throwable) {
        }
        return null
    }

    /**
     * Issues one getStatus call per confirmation, in sequence; getStatus returns an ERROR status
     * rather than throwing, so only the confirmations call or date parsing can abort the list.
     */
    private suspend fun fetchConfirmations(email: String): List<WaitlistConfirmation> {
        try {
            val response = waitlistApi.getConfirmations(email)
            return response.map {
                val status = getStatus(it.extref, it.waitlistId)
                WaitlistConfirmation(
                    it.extref,
                    it.confirmationNumber,
                    it.waitlistId,
                    DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withOffsetParsed().parseDateTime(it.reservationTime),
                    it.name,
                    it.phoneNumber,
                    it.email,
                    it.partySize,
                    it.seatingOptions.specialItems.any { it.description == "Highchair" },
                    it.seatingOptions.specialItems.any { it.description == "Wheelchair" },
                    it.waitMinutes,
                    status
                )
            }
        } catch (e: Throwable) {
            Logger.e(e)
            // Any single failure, including one bad timestamp, is raised as a WaitlistException.
            throw wrapException(e)
        }
    }

    /**
     * Any Exception, from the network or from parsing, yields a status with StatusCode.ERROR and
     * empty strings instead of propagating.
     */
    override suspend fun getStatus(extref: String, waitlistId: String): WaitlistStatus {
        return try {
            val statusResponse = waitlistApi.getStatus(extref, waitlistId)
            val statusCode = try {
                // The state string must match a StatusCode constant name exactly, case included.
                StatusCode.valueOf(statusResponse.statusEntry.state)
            } catch (e: IllegalArgumentException){
                Logger.d("Error parsing Waitlist State")
                // Unknown states fall back to CLOSER
                StatusCode.CLOSER
            }
            // A null header becomes an empty string, while subHeader is passed as received.
            WaitlistStatus(
                statusResponse.statusEntry.id,
                statusCode,
                statusResponse.drabelioStatusExtra.header ?: "",
                statusResponse.drabelioStatusExtra.subHeader
            )
        } catch (e: Exception) {
            Logger.e(e)
            WaitlistStatus(
                "",
                StatusCode.ERROR,
                "",
                ""
            )
        }
    }

    /**
     * Unlike getStatus, an unknown state or a non-numeric waitlistId throws here and is wrapped,
     * so callers must handle failure.
     */
    override suspend fun checkIn(waitlistId: String, storeRef: String): WaitlistStatus {
        try {
            val statusResponse = waitlistApi.checkIn(storeRef, CheckinRequest(waitlistId.toLong()))
            return WaitlistStatus(
                statusResponse.statusEntry.id,
                StatusCode.valueOf(statusResponse.statusEntry.state),
                statusResponse.drabelioStatusExtra.header ?: "",
                statusResponse.drabelioStatusExtra.subHeader
            )
        } catch (e: Exception) {
            // The body of a 400 response is parsed for an API message; if the body is missing or
            // unparseable, the generic wrapper is thrown instead.
            throw if (e is HttpException && e.code() == 400) {
                e.response()?.errorBody()?.charStream()?.readText()?.let { json ->
                    parseApiError(json, e)
                } ?: wrapException(e)
            } else wrapException(e)
        }
    }

    override suspend fun deleteEntry(waitlistId: String, storeRef: String) {
        try {
            waitlistApi.deleteEntry(DeleteRequest(waitlistId.toLong(), storeRef))
        } catch (e: Exception) {
            // Deletion inspects the body of 500 responses, not 400, for an API message.
            throw if (e is HttpException && e.code() == 500) {
                e.response()?.errorBody()?.charStream()?.readText()?.let { json ->
                    parseApiError(json, e)
                } ?: wrapException(e)
            } else wrapException(e)
        }
    }


    /**
     * Returns the stored guest email only if the record is dated today; an older record is
     * cleared, and malformed JSON is logged but left in place.
     */
    private fun loadStoredGuestEmail(): String? {
        preferencesRepository.getGuestWaitlistConfirmation()?.apply {
            try {
                val storedConfirmation = Gson().fromJson(this, GuestWaitlistConfirmationRecord::class.java)
                if (LocalDate().compareTo(LocalDate.parse(storedConfirmation.date)) == 0) {
                    // apply is inline, so this return exits loadStoredGuestEmail itself.
                    return storedConfirmation.email
                } else {
                    preferencesRepository.clearGuestWaitlistConfirmation()
                }
            } catch (e: JsonSyntaxException) {
                Logger.e(e)
            }
        }
        return null
    }

    private fun saveSession(confirmation: GuestWaitlistConfirmationRecord) {
        // Uses a fresh Gson whose output format must stay readable by the parse in
        // loadStoredGuestEmail.
        val json = Gson().toJson(confirmation)
        preferencesRepository.saveGuestWaitlistConfirmation(json)
    }

    /**
     * Logged-in users are looked up by account email, guests by today's stored email; with
     * neither, no request is made and the list is empty.
     */
    override suspend fun fetchEntries(state: LoginState): List<WaitlistConfirmation> {
        if (state is LoginState.LoggedIn) {
            return fetchConfirmations(state.email)
        }
        loadStoredGuestEmail()?.apply {
            return fetchConfirmations(this)
        }
        return emptyList()
    }

    companion object {
        /**
         * serializeNulls only affects toJson output; this instance is used here only for parsing
         * error bodies.
         */
        private val GSON: Gson = Gson().apply { serializeNulls() }
    }
}
