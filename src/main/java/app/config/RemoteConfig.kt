package app.config

import com.google.gson.Gson
import com.seltatix.apps.stock.remoteconfig.AppVersionConfig
import com.seltatix.apps.stock.remoteconfig.models.AppMaintenanceConfig

/**
 * The app's remote settings: the version and maintenance configs, each a JSON value under its
 * RemoteConfigKey, parsed with Gson. The remote-config service is an outside one that is not had
 * here, so no values are fetched and each config keeps its defaults (no update, no maintenance)
 * unless values are handed in.
 */
class RemoteConfig(private val gson: Gson, private val values: Map<String, String> = emptyMap()) {

    fun fetchConfigs(callback: (AppVersionConfig, AppMaintenanceConfig) -> Unit) {
        callback(
            read(RemoteConfigKey.APP_VERSION_CONFIG, AppVersionConfig::class.java) ?: AppVersionConfig(),
            read(RemoteConfigKey.APP_MAINTENANCE_CONFIG, AppMaintenanceConfig::class.java) ?: AppMaintenanceConfig()
        )
    }

    fun fetchMaintenanceConfig(callback: (AppMaintenanceConfig) -> Unit) {
        callback(read(RemoteConfigKey.APP_MAINTENANCE_CONFIG, AppMaintenanceConfig::class.java) ?: AppMaintenanceConfig())
    }

    private fun <T> read(key: RemoteConfigKey, type: Class<T>): T? =
        values[key.remoteKey]?.let { gson.fromJson(it, type) }
}
