/*
 * Single shared dispatcher on the scheduler base, configured from static constants, with a fixed
 * display name and a close that always fails.
 */
package dispatch;

import rj.CoroutineDispatcher;

import wj.k_2;

/**
 * Shared scheduler-backed dispatcher reported as Dispatchers.Default; it cannot be closed.
 */
public final class DefaultDispatcher extends SchedulerDispatcher {

    /**
     * Eager singleton; the base constructor creates its scheduler when the class loads.
     */
    public final static DefaultDispatcher INSTANCE = new DefaultDispatcher();

    private DefaultDispatcher() {
        super(j_2.c,  j_2.d, j_2.e,
                j_2.a);
    }

    @Override
    public void close() {
        // Every user shares this one static instance, so shutting down its scheduler is refused.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism, String name) {

        // The argument check runs first; requests at or above the value passed as core pool size
        // take the k_2.b path, and smaller ones fall back to the inherited limiter.
        k_2.a(parallelism);
        return parallelism >= j_2.c ?
                k_2.b(this, name) :
                super.limitedParallelism(parallelism, name);
    }

    @Override
    public String toString() {

        return "Dispatchers.Default";
    }
}
