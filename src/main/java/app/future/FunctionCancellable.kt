package app.future

/**
 * Adapts a lambda to Cancellable; every cancel() call runs the lambda again.
 */
class FunctionCancellable(private val cancellation: () -> Unit) : Cancellable {
    override fun cancel() {
        cancellation()
    }


}
