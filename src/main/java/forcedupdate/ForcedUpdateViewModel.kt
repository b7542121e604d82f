package forcedupdate

import app.analytics.PreferencesRepository
import app.config.RemoteConfig
import com.seltatix.apps.stock.remoteconfig.RemoteConfigViewModel

/** The remote-config view model under the name the component's view-model map gives it. */
class ForcedUpdateViewModel(
    preferencesRepository: PreferencesRepository,
    remoteConfig: RemoteConfig
) : RemoteConfigViewModel(preferencesRepository, remoteConfig)
