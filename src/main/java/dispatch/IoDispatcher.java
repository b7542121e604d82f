/*
 * Singleton dispatcher with no scheduler of its own: every task goes to DefaultDispatcher's
 * scheduler marked as blocking, and the dispatcher reports itself as Dispatchers.IO.
 */
package dispatch;

import kotlin.coroutines.CoroutineContext;

import rj.CoroutineDispatcher;

import wj.k_2;

final class IoDispatcher extends CoroutineDispatcher {
    private IoDispatcher() { }

    public final static IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {

        // Blocking is true and yield is false, so the work shares Default's threads but is flagged
        // as blocking.
        DefaultDispatcher.INSTANCE.enqueueTask(block, true,false);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {

        // Same path as dispatch, but with the yield flag set.
        DefaultDispatcher.INSTANCE.enqueueTask(block, true,true);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism, String name) {

        // The threshold here is j_2.d, the value Default passes as max pool size, not the core
        // size used by Default.
        k_2.a(parallelism);
        return parallelism >= j_2.d ?
                k_2.b(this, name) :
                super.limitedParallelism(parallelism, name);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
