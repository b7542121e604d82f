/*
 * Builds the app settings screen: a list with device, email and push rows for logged-in users and
 * a location row for everyone, each wired to a handler that logs analytics and then saves the
 * profile or opens a system settings screen. The push row first shows a confirmation dialog, and a
 * "Yes" sends the user to system notification settings. A flag set at that point survives
 * recreation through the saved-instance bundle, and when the screen resumes it copies the system
 * notification state into the activity-scoped push view model. The profile view model's user and
 * loading LiveData refresh the list and show or hide a loading dialog.
 */
package com.seltatix.apps.stock.views.profile.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.analytics.LinkLauncher
import app.analytics.MParticleEventLogger
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.dialogs2.LoadingDialog
import logging.Logger
import messages.MessageDisplay
import messages.NotificationChecker
import app.profile.ProfileAdapter
import app.profile2.SpacingItemDecoration
import app.profile2.UserProfileViewModel
import settings.BaseSettingsFragment
import com.seltatix.apps.stock.views.profile.settings.NotificationViewModel as PushViewModel
import app.location.UserProfile
import settingsitems.DeviceSettingsItem
import settingsitems.DeviceSettingsListener
import settingsitems.HeaderItem
import settingsitems.LocationItem
import settingsitems.PushNotificationItem
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.DrabeLioApplication
import core.holder.BooleanValueHolder
import core.holder.SubmittedForm
import javax.inject.Inject

class AppSettingsFragment : BaseSettingsFragment() {

    /**
     * Set only in createProfileAdapter; onResume and the dialog's "No" callback read it, so they
     * throw UninitializedPropertyAccessException if that method has not run first.
     */
    private lateinit var profileAdapter: ProfileAdapter

    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    /**
     * Becomes true when the user confirms the push dialog and leaves for system settings. It is
     * saved in onSaveInstanceState and restored in onCreate, so the sync in onResume still runs if
     * the fragment was recreated meanwhile.
     */
    private var updateNotificationInProgress = false

    private val settingsViewModel by viewModels<UserProfileViewModel>()
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * push state.
     */
    private val pushViewModel by activityViewModels<PushViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dashboardConfig = DashboardConfig(
            titleType = DashboardConfig.TitleType.TEXT,
            title = getString(R.string.app_settings_settings_screen_title),
            navigationIconType = DashboardConfig.NavigationIconType.BACK,
            navigationIconContentDescription = getString(R.string.navigate_back_element_ada),
            hasBottomBar = false
        )
        lifecycle.addObserver(FragmentDashboardObserver(this, dashboardConfig))

        // The flag is read only when the key is present; otherwise it keeps its default of false.
        if (savedInstanceState != null && savedInstanceState.containsKey(NOTIFICATION_PROCESS_STATE)) {
            updateNotificationInProgress =
                savedInstanceState.getBoolean(NOTIFICATION_PROCESS_STATE)
        }
    }

    override fun onResume() {
        super.onResume()
        profileAdapter.notifyDataSetChanged()
        mParticleAnalytics.logScreen("Hamburger Nav", "Settings")
        AnalyticsEvents.logScreenView("Hamburger Nav", "Settings")
        // Sync the push setting with the system state after returning from the notification settings
        if (DrabeLioApplication.isLoggedIn() && updateNotificationInProgress) {
            val context = requireActivity()
            // For example, if the user turned notifications off in system settings, this check is
            // false and disablePush is called.
            if (NotificationChecker.areNotificationsEnabled(context)) {
                pushViewModel!!.enablePush()
            } else {
                pushViewModel!!.disablePush()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(NOTIFICATION_PROCESS_STATE, updateNotificationInProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop once the view is destroyed. Each
        // new user value rebuilds the rows.
        settingsViewModel!!.user.observe(viewLifecycleOwner) { result ->
            Logger.log("notifyDataSetChanged($result)")
            refreshItems()
        }
        settingsViewModel!!.loading.observe(viewLifecycleOwner) { loading: Boolean ->
            if (loading) {
                // A true value shows the dialog and a false one dismisses it, so every show is
                // paired with the next false emission.
                LoadingDialog.showFor(
                    requireActivity(),
                    getString(R.string.profile_updating_dialog_message)
                )
            } else {
                LoadingDialog.dismissCurrent()
            }
        }
    }

    override fun createProfileAdapter(createProfileItemsList: List<*>): ProfileAdapter {
        profileAdapter = super.createProfileAdapter(createProfileItemsList)
        return profileAdapter
    }

    /**
     * A logged-out user gets two rows: the privacy header and the location row. A logged-in user
     * gets five.
     */
    override fun createProfileItems(): List<*> {
        val profileItems = ArrayList<Any>()
        if (DrabeLioApplication.isLoggedIn()) {
            profileItems.add(HeaderItem(R.string.notification_prefs_device_settings))
            profileItems.add(DeviceSettingsItem(
                { settingsViewModel!!.user.value?.data },
                this::changePromoEmailSettings,
                object : DeviceSettingsListener {
                    override fun onFirstLink() {
                        LinkLauncher.openFirstLink(requireActivity())
                    }

                    override fun onFourthLink() {
                        LinkLauncher.openFourthLink(requireActivity())
                    }
                }))
            profileItems.add(PushNotificationItem(this::changePushNotificationSettings))
        }
        profileItems.add(HeaderItem(R.string.privacy_settings_header))
        profileItems.add(LocationItem(this::changeLocationSettings))
        return profileItems
    }

    override fun configureRecycler(recycler: RecyclerView) {
        val itemDecoration = SpacingItemDecoration(
            resources
                .getDimensionPixelSize(R.dimen.settins_bottom_margin)
        )
        recycler.addItemDecoration(itemDecoration)
        recycler.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.palette_background_white
            )
        )
    }


    private fun changeLocationSettings(value: Boolean) {
        // The email is sent only when the user data is a UserProfile; otherwise null is passed.
        mParticleAnalytics.setLocationServices(value, (settingsViewModel!!.user.value?.data as? UserProfile)?.emailAddress)
        openAppSettings(activity)
        // The enable event is logged only when turning on; turning off logs nothing here.
        if (value) {
            AnalyticsEvents.logHeaderSettingsEnableLocations()
        }
    }

    private fun changePromoEmailSettings(value: Boolean) {
        mParticleAnalytics.setPromotionalEmails(value, (settingsViewModel!!.user.value?.data as? UserProfile)?.emailAddress)
        if (value) {
            AnalyticsEvents.logHeaderSettingsEnableEmails()
        } else {
            // Runs only on opt-out. The choice is then saved as a form holding a single boolean.
            settingsViewModel!!.identifyAnalyticsUser()
        }
        settingsViewModel!!.saveProfile(SubmittedForm(listOf(BooleanValueHolder(value))))
    }

    private fun changePushNotificationSettings(enableNotifications: Boolean) {
        // The title and message depend on the requested direction, so enabling and disabling each
        // get their own text.
        val title = if (enableNotifications) resources.getString(R.string.push_notifications_enable_alert_title) else resources.getString(
            R.string.push_notifications_disable_alert_title
        )
        val message = if (enableNotifications) resources.getString(R.string.push_notifications_enable_alert_message) else resources.getString(
            R.string.push_notifications_disable_alert_message
        )
        MessageDisplay.show(
            requireActivity(),
            message,
            title,
            resources.getString(R.string.common_yes),
            { dialog: DialogInterface?, which: Int ->
                updateNotificationInProgress = true
                val intent = Intent()
                // On API 26 and above this opens the app's own notification settings page. Older
                // versions fall back to the general app details screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
                    startActivity(intent)
                } else {
                    openAppSettings(activity)
                }
            },
            resources.getString(R.string.common_no),
            { dialog: DialogInterface?, which: Int -> profileAdapter.notifyDataSetChanged() },
            true
        )
    }

    private fun openAppSettings(context: Activity?) {
        // A null activity, for example when the fragment is detached, makes this return without
        // opening anything.
        if (context == null) {
            return
        }
        val i = Intent()
        i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        i.addCategory(Intent.CATEGORY_DEFAULT)
        // The package: URI points the details screen at this app.
        i.data = Uri.parse("package:" + context.packageName)
        // These flags open settings in a new task that is kept out of history and out of the
        // recents list.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        context.startActivity(i)
    }

    companion object {
        /**
         * Bundle key under which updateNotificationInProgress is saved and restored.
         */
        private const val NOTIFICATION_PROCESS_STATE = "isUpdateNotificationInProgress"
    }
}
