package app.analytics

import com.seltatix.apps.stock.DrabeLioApplication

/**
 * The app's small stored flags and values; AppPreferences keeps them in SharedPreferences.
 */
interface PreferencesRepository {
    val isInitialized: Boolean
    fun markInitialized()
    fun setLastUsedEmail(email: String)
    fun getLastUsedEmail(): String
    fun addViewedOffers(newOffers: List<Long>)
    fun clearViewedOffers()
    fun getViewedOffers(): List<Long>
    fun markCrossSellModalShown()
    fun shouldShowCrossSellModal(): Boolean
    fun clearCrossSellModalShown()
    fun requestRecentOrdersRefresh()
    fun clearRecentOrdersRefresh()
    fun shouldRefreshRecentOrders(): Boolean
    fun getGuestWaitlistConfirmation(): String?
    fun saveGuestWaitlistConfirmation(confirmationRecord: String)
    fun clearGuestWaitlistConfirmation()
    fun markOnBoardingCompleted()
    fun isOnBoardingCompleted(): Boolean
    fun isNotificationPermissionShown(): Boolean
    fun markNotificationPermissionShown()
    fun isLocationPermissionDenied(): Boolean
    fun markLocationPermissionDenied()
    fun isLocationPromptShown(): Boolean
    fun markLocationPromptShown()

    /** Resets the flags of the order in progress when a new one starts: the cross-sell modal may show again. */
    fun clear() = clearCrossSellModalShown()

    /** Whether no user is signed in: a guest's order skips the cross-sell load. */
    fun isGuest(): Boolean = !DrabeLioApplication.isLoggedIn()

    /** Whether the system lets the app post notifications: the push setting the settings screen shows. */
    fun isPushEnabled(): Boolean

    /** Forgets every stored preference. */
    fun reset()
}
