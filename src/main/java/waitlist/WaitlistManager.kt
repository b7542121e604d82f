package waitlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Checks, before the join-waitlist screen opens, that a store takes waitlist entries now and that
 * the waitlist entry this device holds is not at that store already.
 */
class WaitlistManager(private val repository: WaitlistRepository) {

    suspend fun checkWaitlist(
        storeRef: String,
        onSuccess: () -> Unit,
        onAlreadyJoined: () -> Unit,
        onError: () -> Unit,
        onComplete: () -> Unit
    ) {
        try {
            val joined = withContext(Dispatchers.IO) {
                repository.fetchEntries(LoginState.LoggedOut).any { it.extref == storeRef }
            }
            val online = !joined && withContext(Dispatchers.IO) { repository.checkAvailability(storeRef).onlineStatus }
            when {
                joined -> onAlreadyJoined()
                online -> onSuccess()
                else -> onError()
            }
        } catch (t: Throwable) {
            Logger.e(t, "Failed to check the waitlist of $storeRef")
            onError()
        } finally {
            onComplete()
        }
    }
}
