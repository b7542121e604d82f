/*
 * A synchronized promise holding one value that is handed out at most once, either by consume,
 * which then cancels the promise, or by complete, which marks it done. The promise counts as
 * finished when it is cancelled or done. After that, every state-changing method returns early and
 * the value setter stores only null. Cancelling runs and then drops the registered cancellables
 * and completion callbacks, while completing drops them without running them.
 */
package app.future

import java.util.concurrent.Executor
import java.util.concurrent.Future
import app.future.Promise.PromiseDefaults
import task.CancellableTask

class DefaultPromise @JvmOverloads constructor(value: Any? = null) :
    Promise {

    // Once the promise is finished no value is kept
    @get:Synchronized
    @set:Synchronized
    var value: Any? = null
        set(value) {
            field = if (isFinished) null else value
        }
    private val cancellables = ArrayList<Cancellable>()
    @get:Synchronized
    override var isCancelled = false
        private set

    @get:Synchronized
    override var isDone = false
        private set
    /**
     * These callbacks are only ever told about cancellation; completion just clears them.
     */
    private val completionCallbacks = ArrayList<CompletionCallback>()


    @get:Synchronized
    override var isValueDelivered = false
        private set

    override val isFinished: Boolean
        get() = PromiseDefaults.isFinished(this)

    override fun consumeOn(executor: Executor, action: (Any) -> Unit) {
        PromiseDefaults.consumeOn(this, executor, action)
    }

    // Takes the value, cancels the promise and then hands the value on if there was one
    @Synchronized
    override fun consume(action: (Any) -> Unit) {
        if (isFinished) return
        // The value is read and cleared first. cancel() then runs even when the value is null, so
        // consuming an empty promise still cancels it. The action runs while the lock is held.
        value.also { value = null }
            .also { cancel() }
            ?.also { isValueDelivered = true }
            ?.also(action)
    }

    @Synchronized
    override fun cancel() {
        if (isFinished) return
        cancellables.forEach(Cancellable::cancel)
        cancellables.clear()
        completionCallbacks.forEach(CompletionCallback::onCancelled)
        completionCallbacks.clear()
        isCancelled = true
        value = null
    }

    @Synchronized
    override fun complete(action: (Any) -> Unit) {
        if (isFinished) return
        isDone = true
        completionCallbacks.clear()
        // The value is cleared before the action runs, and only a non-null value marks the promise
        // delivered.
        value.also { value = null }?.also { isValueDelivered = true }?.also(action)
    }

    @Synchronized
    override fun addCancellable(cancelable: Cancellable) {
        // Once the promise is done, new cancellables are ignored. Once it is cancelled, they are
        // cancelled at once, so a late registration still gets stopped.
        if (isDone) return
        if (isCancelled) cancelable.cancel() else cancellables.add(cancelable)
    }

    override fun addTask(task: CancellableTask) {
        PromiseDefaults.addTask(this, task)
    }

    override fun completeOn(executor: Executor, action: (Any) -> Unit) {
        PromiseDefaults.completeOn(this, executor, action)
    }


    /**
     * Marks the promise done without delivering anything, dropping the cancellables without
     * running them.
     */
    @Synchronized
    override fun onComplete() {
        if (isFinished) return
        cancellables.clear()
        isDone = true
        completionCallbacks.clear()
        value = null
    }

    @Synchronized
    fun addCompletionCallback(callback: CompletionCallback) {
        if (isFinished) return
        completionCallbacks.add(callback)
    }

    fun bindFuture(future: Future<*>) {
        PromiseDefaults.addFuture(this, future)
    }

    fun runIfNotCancelled(block: (Promise) -> Unit) {
        PromiseDefaults.runIfNotCancelled(this, block)
    }

    interface CompletionCallback {
        fun onCancelled()
    }

    companion object {
        /**
         * A shared promise that is already finished, so any value later assigned to it is stored
         * as null.
         */
        val empty = createEmpty()

        private fun createEmpty(): DefaultPromise {
            val defaultPromise = DefaultPromise()
            defaultPromise.onComplete()
            return defaultPromise
        }
    }

    init {
        // This runs after the other properties are initialized, so the setter sees an unfinished
        // promise and keeps the constructor value.
        this.value = value
    }
}
