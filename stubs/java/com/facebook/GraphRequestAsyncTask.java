// Stand-in for the Facebook Login SDK (a sign-in service, not rebuilt here): only the members the app calls.
package com.facebook;

public final class GraphRequestAsyncTask {
    private boolean cancelled;

    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return true;
    }

    boolean isCancelled() {
        return cancelled;
    }
}
