/*
 * Builds a WaitlistRepository, hiding the WaitlistRepositoryImpl constructor from callers.
 */
package waitlist

import app.analytics.PreferencesRepository
import waitlist.api.WaitlistApi
import waitlist.api.WaitlistConfig

class WaitlistRepositoryFactory {
    /**
     * Each call returns a new instance; the dependencies are passed through unchanged, in the same
     * order.
     */
    fun create(
        waitlistApi: WaitlistApi,
        phoneProcessor: PhoneProcessor,
        waitlistConfig: WaitlistConfig,
        preferencesRepository: PreferencesRepository
    ): WaitlistRepository {
        return WaitlistRepositoryImpl(
            waitlistApi,
            phoneProcessor,
            waitlistConfig,
            preferencesRepository
        )
    }

}
