/*
 * Fetches the maintenance configuration off the main thread and publishes it to observers only
 * when maintenance is enabled. Nothing is fetched until fetch() is called, and maintenanceInfo
 * holds no value before the first enabled result arrives.
 */
package com.seltatix.apps.stock.remoteconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.PreferencesRepository
import com.seltatix.apps.stock.remoteconfig.models.MaintenanceInfo
import app.config.RemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class RemoteConfigViewModel(
    private val preferencesRepository: PreferencesRepository,
    private val remoteConfig: RemoteConfig
) : ViewModel() {

    private val _maintenanceInfo = MutableLiveData<MaintenanceInfo>()
    val maintenanceInfo: LiveData<MaintenanceInfo> get() = _maintenanceInfo

    fun fetch() {
        // The work runs on Dispatchers.Default rather than the main thread, so the callback must
        // use postValue instead of setting the value directly.
        viewModelScope.launch(Dispatchers.Default) {
            remoteConfig
                .fetchMaintenanceConfig {
                    val maintenanceInfo = it.maintenanceInfo
                    // A disabled result is dropped rather than posted, so any earlier enabled
                    // value stays as the last one observers saw.
                    if (maintenanceInfo.isEnabled) {
                        _maintenanceInfo.postValue(maintenanceInfo)
                    }
                }
        }
    }
}
