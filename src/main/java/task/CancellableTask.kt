package task

/**
 * A piece of work that can be cancelled; it is finished once cancelled or done.
 */
interface CancellableTask {
    val isCancelled: Boolean
    val isDone: Boolean

    fun cancel()
}
