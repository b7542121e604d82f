package app.context

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner

/** What a sign-in provider needs from the screen that hosts it. */
interface ContextDelegate {
    fun getContext(): Context

    fun startActivityForResult(intent: Intent, requestCode: Int)

    fun lifecycle(): LifecycleOwner
}
