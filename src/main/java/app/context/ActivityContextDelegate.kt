package app.context

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner

/** A screen (activity) hosting sign-in: results come back to its onActivityResult. */
class ActivityContextDelegate(val activity: Activity, private val lifecycleOwner: LifecycleOwner) : ContextDelegate {
    override fun getContext(): Context = activity

    override fun startActivityForResult(intent: Intent, requestCode: Int) = activity.startActivityForResult(intent, requestCode)

    override fun lifecycle(): LifecycleOwner = lifecycleOwner
}
