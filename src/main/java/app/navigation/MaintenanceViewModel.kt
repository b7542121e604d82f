/*
 * Decides the startup screen state: at creation it reads the onboarding flag and fetches remote
 * configs on the IO dispatcher, then posts a ScreenResEvent through result. Maintenance takes
 * precedence over a forced update, which takes precedence over an optional update; otherwise, or
 * if fetching throws, the state is NoOpSingleton.instance.
 */
package app.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.analytics.PreferencesRepository
import app.checkout.order.AppVersion
import app.config.RemoteConfig

import com.seltatix.apps.stock.remoteconfig.AppVersionConfig
import com.seltatix.apps.stock.remoteconfig.RemoteConfigViewModel
import com.seltatix.apps.stock.remoteconfig.models.AppMaintenanceConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Works out at creation which version screen applies and posts it together with the onboarding
 * status; as a RemoteConfigViewModel it also watches for maintenance (fetch, maintenanceInfo).
 */
internal class MaintenanceViewModel(
    val preferencesRepository: PreferencesRepository,
    val remoteConfig: RemoteConfig
) : RemoteConfigViewModel(preferencesRepository, remoteConfig) {

    /**
     * Written with postValue because the work runs off the main thread; observers read it via
     * result.
     */
    private val mutableResult = MutableLiveData<ScreenResEvent>()
    val result: LiveData<ScreenResEvent> = mutableResult

    init {
        // Runs in init, so the check starts as soon as the view model is built.
        checkAppVersion()
    }

    private fun checkAppVersion() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val isOnBoardingComplete = preferencesRepository.isOnBoardingCompleted()
                try {
                    // The running build's version is given here as a fixed string and compared
                    // with the remote minimums.
                    val appVersion = AppVersion("8.5.0")

                    remoteConfig.fetchConfigs { appVersionConfig: AppVersionConfig, appMaintenanceConfig: AppMaintenanceConfig ->
                        postVersionState(isOnBoardingComplete, appVersion, appVersionConfig, appMaintenanceConfig)
                    }
                } catch (ex: Exception) {
                    // Any exception from building the version or fetching falls back to
                    // NoOpSingleton.instance while still posting the onboarding flag.
                    mutableResult.postValue(ScreenResEvent(isOnBoardingComplete, NoOpSingleton.instance))
                }
            }
        }
    }

    private fun postVersionState(
        isOnBoardingComplete: Boolean,
        appVersion: AppVersion,
        versionConfig: AppVersionConfig,
        maintenanceConfig: AppMaintenanceConfig
    ) {
        val maintenanceInfo = maintenanceConfig.maintenanceInfo
        // Maintenance is checked first, so when enabled it takes precedence over any update
        // prompt.
        if (maintenanceInfo.isEnabled)
            mutableResult.postValue(ScreenResEvent(isOnBoardingComplete, MaintenanceState(maintenanceInfo)))
        else {
            val forceUpdateInfo = versionConfig.forceUpdate

            // An update applies only when it is enabled and compareTo is negative, meaning
            // this build sorts before toMinVersion.
            if (forceUpdateInfo.isEnabled && (appVersion.compareTo(forceUpdateInfo.toMinVersion()) < 0)) {
                mutableResult.postValue(ScreenResEvent(isOnBoardingComplete, ForcedUpdateState(forceUpdateInfo)))
            } else {
                // Reached only when the forced update is disabled or this build is already at or
                // above its minimum.
                val updateInfo = versionConfig.update

                if (updateInfo.isEnabled && (appVersion.compareTo(updateInfo.toMinVersion()) < 0))
                    mutableResult.postValue(ScreenResEvent(isOnBoardingComplete, OptionalUpdateState(updateInfo)))
                else
                    mutableResult.postValue(ScreenResEvent(isOnBoardingComplete, NoOpSingleton.instance))
            }
        }
    }
}
