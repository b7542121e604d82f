/*
 * Tracks objects whose thrown errors were caught, but only after enable() has been called. Each
 * protect call adds the object to a weakly held set that isShielded queries. When i_2.p() returns
 * true, it also logs the error and saves a crash report. It then calls rethrowOnMainThread, which
 * posts nothing, because isEnabled always returns false.
 */
package app.fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.i_2
import crashreport.CrashReporter
import crashreport.ErrorLogger
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    private var enabled = false

    // Rethrowing shielded crashes on the main thread is switched off
    @JvmStatic
    val isEnabled: Boolean
        get() = false

    /**
     * Weak keys let shielded objects still be garbage collected, and membership uses equals and
     * hashCode.
     */
    private val shieldedObjects = Collections.newSetFromMap<Any>(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun protect(e: Throwable?, o: Any) {
        // Until enable() runs, no object is recorded and isShielded returns false for everything.
        if (!enabled) {
            return
        }
        shieldedObjects.add(o)
        if (i_2.p()) {
            ErrorLogger.log(e)
            CrashReporter.ReportBuilder.build(e, CrashReporter.ReportType.FensaTix).save()
        }
        rethrowOnMainThread(e)
    }

    @JvmStatic
    fun isShielded(o: Any): Boolean {
        return shieldedObjects.contains(o)
    }

    @JvmStatic
    fun rethrowOnMainThread(e: Throwable?) {
        if (isEnabled) {
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    throw RuntimeException(e)
                }
            })
        }
    }
}
