package config

import android.content.Context

/**
 * Keeps the latest answer to each runtime permission the app asked for, in the app's private
 * preferences.
 */
class ConfigStore(context: Context) {

    private val preferences = context.getSharedPreferences("permissions", Context.MODE_PRIVATE)

    fun updatePermissions(grantResults: Map<String, Boolean>) {
        val editor = preferences.edit()
        grantResults.forEach { (permission, granted) -> editor.putBoolean(permission, granted) }
        editor.apply()
    }
}
