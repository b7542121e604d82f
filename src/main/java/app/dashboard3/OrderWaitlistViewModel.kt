package app.dashboard3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AppPreferences
import app.analytics.PreferencesRepository

/**
 * The dashboard's push-notification state: whether notifications are on, and whether the system
 * permission may still be asked for (it is asked once).
 */
class OrderWaitlistViewModel(application: Application) : AndroidViewModel(application) {

    private val preferences: PreferencesRepository = AppPreferences(application)

    private val enabled = MutableLiveData(false)
    val notificationsEnabled: LiveData<Boolean> get() = enabled

    fun setNotificationsEnabled(isEnabled: Boolean) {
        enabled.value = isEnabled
    }

    fun shouldRequestPermission(): Boolean = !preferences.isNotificationPermissionShown()

    fun requestPermissionAttempted() {
        preferences.markNotificationPermissionShown()
    }

    /** Notifications stay off while the permission was refused or not asked for. */
    fun refreshNotificationState(permissionMissing: Boolean) {
        setNotificationsEnabled(!permissionMissing)
    }

    fun enableNotifications() = setNotificationsEnabled(true)

    fun disableNotifications() = setNotificationsEnabled(false)
}
