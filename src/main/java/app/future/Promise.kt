/*
 * Describes a cancellable promise whose single value can be consumed or completed. PromiseDefaults
 * holds shared implementations written only against the interface's own members, which
 * implementations delegate to.
 */
package app.future

import java.util.concurrent.Executor
import java.util.concurrent.Future
import task.CancellableTask

interface Promise : CancellableTask {
    val isValueDelivered: Boolean
    val isFinished: Boolean


    fun addCancellable(cancelable: Cancellable)
    fun addTask(task: CancellableTask)

    fun complete(action: (Any) -> Unit)
    fun completeOn(executor: Executor, action: (Any) -> Unit)

    fun consume(action: (Any) -> Unit)
    fun consumeOn(executor: Executor, action: (Any) -> Unit)

    fun onComplete()


    object PromiseDefaults {

        @JvmStatic
        fun isFinished(promise: Promise): Boolean {
            // A promise counts as finished once it is either cancelled or done.
            return promise.isCancelled || promise.isDone
        }

        @JvmStatic
        fun consumeOn(promise: Promise, executor: Executor, action: (Any) -> Unit) {
            // The executor runs consume later, so by then the promise may already be finished and
            // the action will not run.
            executor.execute { promise.consume(action) }
        }

        @JvmStatic
        fun completeOn(promise: Promise, executor: Executor, action: (Any) -> Unit) {
            executor.execute { promise.complete(action) }
        }

        @JvmStatic
        fun addFuture(promise: Promise, future: Future<*>) {
            promise.addCancellable(Cancellable.fromFuture(future))
        }

        @JvmStatic
        fun addTask(promise: Promise, task: CancellableTask) {
            promise.addCancellable(Cancellable.fromTask(task))
        }

        @JvmStatic
        fun runIfNotCancelled(promise: Promise, block: (Promise) -> Unit) {
            // Cancellation is checked once, before the block; a cancellation during the block is
            // not noticed.
            if (!promise.isCancelled) block(promise)
        }
    }
}
