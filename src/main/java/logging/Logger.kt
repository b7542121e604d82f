package logging

import android.util.Log

/**
 * The app's log. Every call goes to android.util.Log under the tag set by the last tag(...) call,
 * or DEFAULT_TAG; a message with arguments is formatted with String.format. The short names
 * (e, d, i, v) and the long ones (error, debug, info, log, ...) are the same levels under the
 * names the callers use; instance, logger and tree hand out the same object.
 */
object Logger {

    private const val DEFAULT_TAG = "DrabeLio"

    @Volatile
    private var currentTag: String = DEFAULT_TAG

    val instance: Logger get() = this
    val logger: Logger get() = this
    val tree: Logger get() = this

    @JvmStatic
    fun tag(tag: String?): Logger {
        currentTag = tag ?: DEFAULT_TAG
        return this
    }

    private fun format(message: String?, args: Array<out Any?>): String =
        if (message == null) "" else if (args.isEmpty()) message else String.format(message, *args)

    private fun write(priority: Int, throwable: Throwable?, message: String?, args: Array<out Any?>) {
        val text = format(message, args)
        Log.println(priority, currentTag, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }

    @JvmStatic fun v(message: String?, vararg args: Any?) = write(Log.VERBOSE, null, message, args)
    @JvmStatic fun d(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    @JvmStatic fun i(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)
    @JvmStatic fun e(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    @JvmStatic fun e(throwable: Throwable?) = write(Log.ERROR, throwable, throwable?.message, emptyArray())
    @JvmStatic fun e(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, throwable, message, args)

    @JvmStatic fun debug(message: String?, vararg args: Any?) = d(message, *args)
    @JvmStatic fun log(message: String?) = d(message)
    @JvmStatic fun log(throwable: Throwable?, message: String?) = write(Log.DEBUG, throwable, message, emptyArray())
    @JvmStatic fun logme(message: String?) = d(message)
    @JvmStatic fun logMessage(message: String?) = d(message)
    @JvmStatic fun info(message: String?) = i(message)
    @JvmStatic fun warn(message: String?) = write(Log.WARN, null, message, emptyArray())
    @JvmStatic fun warn(throwable: Throwable?, message: String?) = write(Log.WARN, throwable, message, emptyArray())
    @JvmStatic fun logWarning(message: String?) = warn(message)
    @JvmStatic fun error(message: String?) = e(message)
    @JvmStatic fun error(throwable: Throwable?) = e(throwable)
    @JvmStatic fun error(throwable: Throwable?, message: String?, vararg args: Any?) = e(throwable, message, *args)
    @JvmStatic fun errorWithMessage(throwable: Throwable?, message: String?) = e(throwable, message)
    @JvmStatic fun logError(message: String?) = e(message)
    @JvmStatic fun logError(throwable: Throwable?) = e(throwable)
    @JvmStatic fun logError(throwable: Throwable?, message: String?) = e(throwable, message)
    @JvmStatic fun logException(throwable: Throwable?) = e(throwable)
    @JvmStatic fun logFailure(throwable: Throwable?, message: String?) = e(throwable, message)
    @JvmStatic fun report(throwable: Throwable?) = e(throwable)
}
