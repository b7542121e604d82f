// Stand-in for the Mapbox Search SDK's request handle (the SDK is not served): a cancelled request
// answers nothing.
package app.search.task

class CancellableTask {
    @Volatile
    var isCancelled = false
        private set

    fun cancel() {
        isCancelled = true
    }
}
