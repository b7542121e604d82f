package app.config

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.seltatix.apps.stock.remoteconfig.AppVersionConfig
import com.seltatix.apps.stock.remoteconfig.models.AppMaintenanceConfig
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The app's remote settings: the version and maintenance configs, each a JSON value under its
 * RemoteConfigKey, parsed with Gson. With a url, each fetch asks the remote-config service there
 * (here the stand-in in stubs/); the values handed in stand when there is no url or the service
 * can't be reached, and a config without a value keeps its defaults (no update, no maintenance).
 */
class RemoteConfig(
    private val gson: Gson,
    private val values: Map<String, String> = emptyMap(),
    private val url: String? = null
) {

    fun fetchConfigs(callback: (AppVersionConfig, AppMaintenanceConfig) -> Unit) {
        val fetched = fetch()
        callback(
            read(fetched, RemoteConfigKey.APP_VERSION_CONFIG, AppVersionConfig::class.java) ?: AppVersionConfig(),
            read(fetched, RemoteConfigKey.APP_MAINTENANCE_CONFIG, AppMaintenanceConfig::class.java) ?: AppMaintenanceConfig()
        )
    }

    fun fetchMaintenanceConfig(callback: (AppMaintenanceConfig) -> Unit) {
        callback(read(fetch(), RemoteConfigKey.APP_MAINTENANCE_CONFIG, AppMaintenanceConfig::class.java) ?: AppMaintenanceConfig())
    }

    private fun fetch(): Map<String, String> = url?.let { url ->
        runCatching {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) null
                else gson.fromJson(response.body!!.string(), JsonObject::class.java)
                    .entrySet().associate { it.key to it.value.toString() }
            }
        }.getOrNull()
    } ?: values

    private fun <T> read(values: Map<String, String>, key: RemoteConfigKey, type: Class<T>): T? =
        values[key.remoteKey]?.let { gson.fromJson(it, type) }
}
