/*
 * Builds a new ConfigStore from the given context on each call.
 */
package settings

import android.content.Context
import config.ConfigStore

class SettingsModule {

    fun provideConfigStore(context: Context): ConfigStore = ConfigStore(context)
}
