/*
 * Backs push-notification settings: enablePush and disablePush switch push through PushManager,
 * then copy the new state with the current user's email and phone into the analytics profile. A
 * flag marks an update in progress from either call until the user repository's update stream next
 * emits, and callers passing checkUpdateStatus true are dropped meanwhile. The subscription made
 * at construction is released in onCleared.
 */
package com.seltatix.apps.stock.views.profile.settings

import androidx.lifecycle.ViewModel
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.nomnomsdk.auth.DrabeLioUser
import push.PushManager
import config.ArgUnwrapper
import common.Resource
import user.UserRepository
import app.analytics.MParticleEventLogger as AnalyticsTracker
import app.analytics.PreferencesRepository

class NotificationViewModel(
    private val preferences: PreferencesRepository,
    private val userRepository: UserRepository,
    private val analytics: AnalyticsTracker
) : ViewModel() {

    // Any emission from the user repository ends a pending update.
    private val subscription = userRepository.userUpdates().subscribe {
        onUpdateFinished(it)
    }

    /**
     * Stays true from beginUpdate until the repository emits; nothing else clears it.
     */
    private var updateInProgress = false

    private fun beginUpdate() {
        updateInProgress = true
    }

    private fun syncPushPreference(pushEnabled: Boolean) {
        // With no current DrabeLioUser, analytics are left unchanged, though the push state has
        // already been switched.
        val customer = userRepository.currentUser() as? DrabeLioUser ?: return
        analytics.updateProfile(
            emailAddress = customer.emailAddress,
            phoneNumber = customer.contactNumber,
            pushSubscribeStatus = pushEnabled
        )
    }

    private fun onUpdateFinished(result: Resource<*>) {
        updateInProgress = false
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the construction-time subscription from calling onUpdateFinished after the
        // ViewModel is gone.
        subscription.unsubscribe()
    }

    fun enablePush(checkUpdateStatus: Boolean = false) {
        // With the default false this guard is skipped, so the switch runs even while an update is
        // pending.
        if (checkUpdateStatus && updateInProgress) return
        beginUpdate()
        val token = DrabeLioApplication.revealer().reveal(ArgUnwrapper.pushToken)
        PushManager.instance.enablePush(token)
        syncPushPreference(true)
    }

    fun disablePush(checkUpdateStatus: Boolean = false) {
        if (checkUpdateStatus && updateInProgress) return
        beginUpdate()
        PushManager.instance.disablePush()
        syncPushPreference(false)
    }

    val isPushDisabled: Boolean
        get() = !preferences.isPushEnabled()

    fun resetPreferences() = preferences.reset()
}
