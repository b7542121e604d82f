/*
 * Presenter for the debug screen that passes share, export and wipe requests to a DebugPanel and
 * reports the outcome as toasts on the attached view. resetDebugPanel creates the DebugPanel, so
 * it must run while a view is attached before getShareIntent or clearAllData is called. The toast
 * calls also expect a non-null view.
 */
package app.debugpanel

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.widget.Toast
import com.quavalor.texasroadhouse.R
import app.ui.BasePresenter
import app.util.RealmManager

class DebugPanelPresenter : BasePresenter<Any>() {
  private lateinit var debugPanel: DebugPanel

  fun getShareIntent(context: Context): Intent? {
    return debugPanel.createShareIntent(context)
  }

  fun reportStorageStatus() {

    val state = Environment.getExternalStorageState()

    // The export is attempted only when external storage reports MEDIA_MOUNTED; any other state
    // shows the error toast and returns.
    if (Environment.MEDIA_MOUNTED != state) {
      (view as DebugPanelView?)!!.showToast(R.string.phone_storage_error, Toast.LENGTH_LONG)
      return
    }
    RealmManager().exportRealm()
    (view as DebugPanelView?)!!.showToast(R.string.phone_storage, Toast.LENGTH_LONG)
  }

  /**
   * Each permission is followed by a newline, so two permissions "A" and "B" give "A\nB\n", and an
   * app that requests none gives "".
   */
  fun getRequestedPermissions(packageManager: PackageManager, context: Context): String {
    var permissionsString = ""
    val permissions: Array<String>? =
      packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
    if (permissions != null) {
      for (permission in permissions) {
        permissionsString += permission
        permissionsString += "\n"
      }
    }

    return permissionsString
  }

  fun resetDebugPanel() {
    val view = view as DebugPanelView?
    if (view != null) {
      view.setUpViews()
      view.setChecked(false)
      debugPanel = DebugPanel()
    }
  }

  /**
   * Preferences are cleared first, then the cache files, then every Realm object, and the toast
   * appears after all three.
   */
  fun clearAllData(context: Context) {
    debugPanel.clearPreferences()
    debugPanel.clearCacheDir(context)
    debugPanel.clearRealmDatabase()
    (view as DebugPanelView?)!!.showToast(R.string.data_cleared, Toast.LENGTH_LONG)
  }
}
