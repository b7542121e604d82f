/*
 * Implements PreferencesRepository on a private SharedPreferences file holding one-time flags, the
 * last used email, a comma-joined list of viewed offer ids and a guest waitlist confirmation
 * record. Every write goes through edit() then apply(), so later reads in the same process see the
 * new value at once while the disk write runs in the background. The confirmation record is also
 * kept in an in-memory list: save fills it, a non-empty stored read fills it, and clear and reset
 * empty it, so repeated reads skip the preferences lookup. Push state is not stored but asked of
 * the system on each call.
 */
package app.analytics

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import logging.Logger

class AppPreferences(private val context: Context) : PreferencesRepository {

    companion object {
        private const val ON_BOARDING_COMPLETED_FLAG_KEY = "ON_BOARDING_COMPLETED_FLAG_KEY"
        private const val GUEST_WAITLIST_CONFIRMATION_KEY = "GUEST_WAITLIST_CONFIRMATION_KEY"
        private const val NOTIFICATION_PERMISSION_SHOWN = "NOTIFICATION_PERMISSION_SHOWN"
        private const val LAST_USED_EMAIL_KEY = "LAST_USED_EMAIL_KEY"
        private const val CROSS_SELL_MODAL_SHOWN_KEY = "CROSS_SELL_MODAL_SHOWN_KEY"
        private const val REFRESH_RECENT_ORDERS = "REFRESH_RECENT_ORDERS"
        private const val VIEWED_OFFERS_KEY = "VIEWED_OFFERS_KEY"
        private const val LOCATION_PERMISSION_DENIED = "LOCATION_PERMISSION_DENIED"
        private const val LOCATION_PROMPT_SHOWN = "LOCATION_PROMPT_SHOWN"
    }

    private val preferences: SharedPreferences =
            context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE)

    // Holds at most one in-memory copy of the stored confirmation record.
    private var cachedConfirmations: List<String> = emptyList()
    /**
     * Kept only in memory, so a new instance reports false until markInitialized runs, whatever
     * earlier sessions did.
     */
    override var isInitialized: Boolean = false
        private set

    private fun clearCachedConfirmation() {
        cachedConfirmations = emptyList()
    }

    /**
     * Reading throws on an empty list, so callers must first check
     * cachedConfirmations.isNotEmpty(), as getGuestWaitlistConfirmation does. Writing replaces the
     * whole list with a single element.
     */
    private var cachedConfirmation: String
        get() = cachedConfirmations[0]
        set(value) {
            cachedConfirmations = listOf(value)
        }

    override fun markInitialized() {
        isInitialized = true
    }

    override fun setLastUsedEmail(email: String) {
        preferences.edit().putString(LAST_USED_EMAIL_KEY, email).apply()
    }

    /**
     * Gives an empty string both when no email was saved and when the stored value is null.
     */
    override fun getLastUsedEmail(): String = preferences.getString(LAST_USED_EMAIL_KEY, "") ?: ""

    /**
     * Merges the new ids into the stored list, keeping first-seen order and skipping duplicates.
     * For example, stored "3,7" plus [7, 9] writes "3,7,9".
     */
    override fun addViewedOffers(newOffers: List<Long>) {
        // An empty stored string must map to an empty list, because "".split(',') would yield one
        // empty element that later fails to parse as a Long.
        val current = preferences.getString(VIEWED_OFFERS_KEY, "")?.let { string ->
            if (string.isEmpty()) {
                mutableListOf()
            } else {
                string.split(',').toMutableList()
            }
        } ?: mutableListOf()

        newOffers
                .map { it.toString() }
                .forEach {
                    // Duplicates are matched by their decimal string form, which is also the form
                    // stored.
                    if (!current.contains(it)) {
                        current.add(it)
                    }
                }
        Logger.log("put viewed " + current.joinToString(","))

        preferences
                .edit()
                .putString(VIEWED_OFFERS_KEY, current.joinToString(separator = ","))
                .apply()
    }

    override fun clearViewedOffers() {
        Logger.log("clear viewed offers")
        // Stores an empty string instead of removing the key; getViewedOffers reads either one as
        // no offers.
        preferences.edit().putString(VIEWED_OFFERS_KEY, "").apply()
    }

    /**
     * If any entry fails to parse as a Long, the catch returns an empty list instead of a partial
     * one.
     */
    override fun getViewedOffers(): List<Long> {
        return try {
            val offers = (preferences.getString(VIEWED_OFFERS_KEY, "") ?: "")

            Logger.log("get viewed ${offers}")
            if (offers.isEmpty()) {
                emptyList()
            } else {
                offers.split(',').map { it.toLong() }
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    override fun markCrossSellModalShown() {
        preferences.edit().putBoolean(CROSS_SELL_MODAL_SHOWN_KEY, true).apply()
    }

    /**
     * True until markCrossSellModalShown runs, and true again after clearCrossSellModalShown or
     * reset.
     */
    override fun shouldShowCrossSellModal(): Boolean {
        return !preferences.getBoolean(CROSS_SELL_MODAL_SHOWN_KEY, false)
    }

    override fun clearCrossSellModalShown() {
        preferences.edit().putBoolean(CROSS_SELL_MODAL_SHOWN_KEY, false).apply()
    }

    override fun requestRecentOrdersRefresh() {
        preferences.edit().putBoolean(REFRESH_RECENT_ORDERS, true).apply()
    }

    override fun clearRecentOrdersRefresh() {
        preferences.edit().putBoolean(REFRESH_RECENT_ORDERS, false).apply()
    }

    /**
     * Stays true from requestRecentOrdersRefresh until clearRecentOrdersRefresh or reset, and
     * defaults to false.
     */
    override fun shouldRefreshRecentOrders(): Boolean {
        return preferences.getBoolean(REFRESH_RECENT_ORDERS, false)
    }

    /**
     * Serves the cached record first. Otherwise it returns the stored value and caches it. A
     * missing key and a stored empty string both give null, and an empty value is never cached.
     */
    override fun getGuestWaitlistConfirmation(): String? {
        if (cachedConfirmations.isNotEmpty()) {
            return cachedConfirmation
        }
        return when {
            preferences.contains(GUEST_WAITLIST_CONFIRMATION_KEY) -> {
                val confirmation = preferences.getString(GUEST_WAITLIST_CONFIRMATION_KEY, "") ?: ""
                if (confirmation.isNotEmpty()) {
                    cachedConfirmation = confirmation
                    confirmation
                } else {
                    null
                }
            }
            else -> null
        }
    }

    override fun saveGuestWaitlistConfirmation(confirmationRecord: String) {
        preferences
                .edit()
                .putString(GUEST_WAITLIST_CONFIRMATION_KEY, confirmationRecord)
                .apply()
        // The cache is set together with the write, so the next get returns this record without
        // reading preferences.
        cachedConfirmations = listOf(confirmationRecord)
    }

    override fun clearGuestWaitlistConfirmation() {
        preferences.edit().remove(GUEST_WAITLIST_CONFIRMATION_KEY).apply()
        clearCachedConfirmation()
    }

    override fun markOnBoardingCompleted() {
        preferences.edit().putBoolean(ON_BOARDING_COMPLETED_FLAG_KEY, true).apply()
    }

    override fun isOnBoardingCompleted(): Boolean {
        return preferences.getBoolean(ON_BOARDING_COMPLETED_FLAG_KEY, false)
    }

    override fun isNotificationPermissionShown(): Boolean {
        return preferences.getBoolean(NOTIFICATION_PERMISSION_SHOWN, false)
    }

    override fun markNotificationPermissionShown() {
        preferences.edit().putBoolean(NOTIFICATION_PERMISSION_SHOWN, true).apply()
    }

    override fun isLocationPermissionDenied(): Boolean {
        return preferences.getBoolean(LOCATION_PERMISSION_DENIED, false)
    }

    override fun markLocationPermissionDenied() {
        preferences.edit().putBoolean(LOCATION_PERMISSION_DENIED, true).apply()
    }

    override fun isLocationPromptShown(): Boolean {
        return preferences.getBoolean(LOCATION_PROMPT_SHOWN, false)
    }

    override fun markLocationPromptShown() {
        preferences.edit().putBoolean(LOCATION_PROMPT_SHOWN, true).apply()
    }

    /**
     * Read from the system on every call, so it follows changes the user makes in system settings.
     */
    override fun isPushEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Wipes every key in this preferences file and the cached confirmation. isInitialized is left
     * unchanged.
     */
    override fun reset() {
        preferences.edit().clear().apply()
        clearCachedConfirmation()
    }
}
