/*
 * Version screen states posted by MaintenanceViewModel; each subclass carries the remote-config
 * info that selected it.
 */
package app.navigation

import com.seltatix.apps.stock.remoteconfig.UpdateInfo
import com.seltatix.apps.stock.remoteconfig.models.MaintenanceInfo

internal abstract class VersionState

internal class MaintenanceState(val info: MaintenanceInfo) : VersionState()

internal class ForcedUpdateState(val updateInfo: UpdateInfo) : VersionState()

internal class OptionalUpdateState(val updateInfo: UpdateInfo) : VersionState()
