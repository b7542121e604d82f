package messages

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the system lets this app post notifications. */
object NotificationChecker {
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
