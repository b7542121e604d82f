package com.seltatix.apps.stock.remoteconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.apps.stock.remoteconfig.models.MaintenanceInfo
import config.RemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preferences.PreferencesRepository

class RemoteConfigViewModel(
    private val preferencesRepository: PreferencesRepository,
    private val remoteConfig: RemoteConfig
) : ViewModel() {

    private val _maintenance = MutableLiveData<MaintenanceInfo>()
    val maintenance: LiveData<MaintenanceInfo> get() = _maintenance

    fun startObservingMaintenance() {
        // The fetch is started off the main thread on Dispatchers.Default, in a coroutine tied to
        // viewModelScope.
        viewModelScope.launch(Dispatchers.Default) {
            remoteConfig
                .fetchMaintenanceConfig {
                    val maintenanceInfo = it.maintenanceInfo
                    // Only an enabled config reaches observers; a disabled one sets nothing, so
                    // any value already held stays in place.
                    if (maintenanceInfo.isEnabled) {
                        _maintenance.n(maintenanceInfo)
                    }
                }
        }
    }
}
