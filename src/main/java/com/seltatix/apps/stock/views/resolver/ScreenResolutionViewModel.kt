/*
 * Decides which screen the app opens into by combining a login flag from preferences with remote
 * version and maintenance settings, and publishes the choice as a ScreenResolutionState. Creating
 * the ViewModel starts checkAppVersion, which reads the flag and requests remote configs on the IO
 * dispatcher. The config callback passes both configs to resolveDestination, which posts one state
 * per call. If the request throws, UpToDate is posted instead, so observers still receive a state.
 */
package com.seltatix.apps.stock.views.resolver

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.apps.stock.remoteconfig.AppVersionConfig
import com.seltatix.apps.stock.remoteconfig.models.AppMaintenanceConfig
import hk.Dispatchers
import hk.launch
import hk.withContext
import ie.RemoteConfig
import ke.AppVersion
import xd.PreferencesRepository

class ScreenResolutionViewModel(
    val preferencesRepository: PreferencesRepository,
    val remoteConfig: RemoteConfig
) : ViewModel() {

    /**
     * Writes use postValue, which works from any thread; every write here happens off the main
     * thread or inside the config callback.
     */
    private val mutableState: MutableLiveData<ScreenResolutionState> = MutableLiveData()
    val state: LiveData<ScreenResolutionState> = mutableState

    init {
        // Runs once per instance, so the check starts as soon as the ViewModel is created;
        // LiveData hands the last posted state to observers that subscribe later.
        checkAppVersion()
    }

    private fun resolveDestination(
        isLoggedIn: Boolean,
        currentAppVersion: AppVersion,
        appVersionConfig: AppVersionConfig,
        appMaintenanceConfig: AppMaintenanceConfig
    ) {
        // Priority Order: Maintenance > Forced Update > Update Available > Up to date
        val maintenance = appMaintenanceConfig.maintenanceInfo
        if (maintenance.isEnabled) {
            mutableState.postValue(ScreenResolutionState(isLoggedIn, MaintenanceResolution(maintenance)))
            return
        }

        val forcedUpdate = appVersionConfig.forcedUpdateInfo
        // Example: with maintenance off and a forced update enabled at a version above the current
        // one, ForcedUpdate is posted and the optional update info is never read; if its version
        // is at or below the current one, the check falls through.
        if (forcedUpdate.isEnabled && currentAppVersion < forcedUpdate.version) {
            mutableState.postValue(ScreenResolutionState(isLoggedIn, ForcedUpdate(forcedUpdate)))
            return
        }

        val update = appVersionConfig.updateInfo
        // Strict comparison: an app already at update.version or newer is up to date.
        if (update.isEnabled && currentAppVersion < update.version) {
            mutableState.postValue(ScreenResolutionState(isLoggedIn, UpdateAvailable(update)))
            return
        }

        // Reached when all three settings are disabled, or when neither update version is above
        // the current one.
        mutableState.postValue(ScreenResolutionState(isLoggedIn, UpToDate))
    }

    private fun checkAppVersion() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Read before the try because the catch needs isLoggedIn for its fallback state.
                val isLoggedIn = preferencesRepository.isFlagEnabled()
                try {
                    // Built from a fixed literal, so every comparison in resolveDestination uses
                    // the same version.
                    val currentAppVersion = AppVersion("8.2.0")
                    remoteConfig.getConfigs { appVersionConfig, appMaintenanceConfig ->
                        resolveDestination(
                            isLoggedIn,
                            currentAppVersion,
                            appVersionConfig,
                            appMaintenanceConfig
                        )
                    }
                } catch (e: Exception) {
                    mutableState.postValue(ScreenResolutionState(isLoggedIn, UpToDate))
                }
            }
        }
    }
}
