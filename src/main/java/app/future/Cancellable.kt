/*
 * Represents anything that can be cancelled. The companion wraps either a Future, cancelled with
 * interruption allowed, or a CancellableTask as one.
 */
package app.future

import java.util.concurrent.Future
import task.CancellableTask

interface Cancellable {
    companion object {
        fun fromFuture(future: Future<*>): Cancellable {
            return FunctionCancellable { future.cancel(true) }
        }

        fun fromTask(task: CancellableTask): Cancellable {
            return FunctionCancellable { task.cancel() }
        }
    }

    fun cancel()
}
