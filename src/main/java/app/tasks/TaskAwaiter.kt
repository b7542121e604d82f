/*
 * Suspends a coroutine until a Task finishes, returning its result or throwing its failure. A
 * completed task is answered at once; otherwise a completion listener, run directly on the
 * completing thread, resumes the continuation, and a cancelled task cancels it. The public await
 * passes no token source, so cancelling the coroutine does not cancel the task.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T {
    return await(cancellationTokenSource = null)
}

private suspend fun <T> Task<T>.await(cancellationTokenSource: CancellationTokenSource?): T {
    // An already-finished task is checked for an exception first, then for cancellation, before
    // its result is read.
    if (isComplete) {
        exception?.let { throw it }
        if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
        return result
    }

    return suspendCancellableCoroutine { cancellableContinuation ->
        addOnCompleteListener(DirectExecutor) {
            val exception = it.exception

            if (exception == null) {
                if (it.isCanceled) {
                    cancellableContinuation.cancel()
                } else {
                    cancellableContinuation.resume(it.result)
                }
            } else {
                cancellableContinuation.resumeWithException(exception)
            }
        }

        cancellationTokenSource?.let { source ->
            cancellableContinuation.invokeOnCancellation { source.cancel() }
        }
    }
}

/** Runs the task's completion listener on the thread that completes the task. */
internal object DirectExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
