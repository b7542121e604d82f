/*
 * Contract for a store's waitlist in which every call is a suspend function, so callers run it in
 * a coroutine. A store is named by its reference and an entry by its waitlistId.
 */
package waitlist

import app.waitlist.WaitlistAvailability
import app.waitlist.WaitlistConfirmation
import app.waitlist.WaitlistStatus
import app.waitlist.WaitlistStoreSettings
import app.waitlist.WaitlistSubmissionRequest
import com.seltatix.libs.waitlist.repository.models.WaitlistSubmissionResult

/** A store's waitlist: its settings and quotes, joining it, and the entries made. */
interface WaitlistRepository {
    suspend fun loadSettings(storeRef: String): WaitlistStoreSettings

    suspend fun checkAvailability(storeRef: String): WaitlistAvailability

    suspend fun submitEntry(request: WaitlistSubmissionRequest): WaitlistSubmissionResult

    /**
     * The store is named extref here. WaitlistManager compares an entry's extref with a storeRef,
     * so both hold the same kind of value.
     */
    suspend fun getStatus(extref: String, waitlistId: String): WaitlistStatus

    suspend fun checkIn(waitlistId: String, storeRef: String): WaitlistStatus

    suspend fun deleteEntry(waitlistId: String, storeRef: String)

    suspend fun fetchEntries(state: LoginState): List<WaitlistConfirmation>
}
