/*
 * Debug helpers that share the exported Realm file by email and wipe local data: the cache
 * directory, the default Realm and the "UserDefaults" preferences. The methods keep no state
 * between calls, so DebugPanelPresenter can call the three clearing methods one after another in
 * any order.
 */
package app.debugpanel

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.quavalor.texasroadhouse.R
import app.data.AppInitializer
import io.realm.Realm
import app.location.UserProfile as User
import app.util.RealmManager
import java.io.File

class DebugPanel {
  private val preferencesName = "UserDefaults"

  fun createShareIntent(context: Context): Intent? {
    // exportRealm returns the File that is wrapped in a content URI below and attached as the
    // stream.
    val zippedRealm = RealmManager().exportRealm()
    val emailIntent = Intent(Intent.ACTION_SEND)
    val emailAddress: String?
    emailIntent.type = "plain/text"
    val user: User? = AppInitializer.getInstance().getUser()
    // With a signed-in user, the recipient extra is a one-element array holding that user's
    // address; without one, an empty string is stored instead.
    if (user != null) {
      emailAddress = user.emailAddress
      val emailAddresses = arrayOf(emailAddress)
      emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddresses)
    } else {
      emailIntent.putExtra(Intent.EXTRA_EMAIL, "")
    }
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.resources.getString(R.string.email_subject))
    emailIntent.putExtra(Intent.EXTRA_TEXT, "")
    val authority = context.resources.getString(R.string.file_provider)
    // The authority resource is a format string filled with the package id, and getUriForFile
    // throws if no matching FileProvider is declared.
    val uri = FileProvider.getUriForFile(context, String.format(authority, "com.quavalor.texasroadhouse"), zippedRealm)
    emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
    return emailIntent
  }

  fun clearCacheDir(context: Context) {
    val files = context.cacheDir.listFiles()
    for (file in files) {
      deleteRecursively(file)
    }
  }

  fun clearRealmDatabase() {
    val realm = Realm.getDefaultInstance()
    // Realm allows deleteAll only inside a write transaction; closing afterwards releases this
    // instance.
    realm.beginTransaction()
    realm.deleteAll()
    realm.commitTransaction()
    realm.close()
  }

  fun clearPreferences() {
    val context = RealmManager.context
    // Mode 0 is MODE_PRIVATE, and apply() writes the cleared file asynchronously.
    val preferences = context.getSharedPreferences(preferencesName, 0)
    preferences.edit().clear().apply()
  }

  /**
   * Children are deleted first because File.delete fails on a directory that is not empty.
   */
  private fun deleteRecursively(file: File) {
    if (file.isDirectory) {
      for (child in file.listFiles()) {
        deleteRecursively(child)
      }
    }
    file.delete()
  }
}
