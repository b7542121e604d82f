/*
 * Dispatcher base that owns one CoroutineScheduler built from its four constructor values;
 * dispatch, dispatchYield and enqueueTask all forward to it and differ only in the blocking and
 * yield flags. Subclasses supply the pool sizes, the idle keep-alive and the scheduler name
 * through the constructor.
 */
package dispatch;

import kotlin.coroutines.CoroutineContext;

import rj.l1_2;

public abstract class SchedulerDispatcher extends l1_2 {

    private final int corePoolSize;

    private final int maxPoolSize;

    private final long idleWorkerKeepAlive;

    private final String schedulerName;

    /**
     * Assigned once in the constructor; nothing in this class replaces it.
     */
    private CoroutineScheduler coroutineScheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize,
                               long idleWorkerkeepAlive,
                               String schedulerName) {
        super();
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleWorkerKeepAlive = idleWorkerkeepAlive;
        this.schedulerName = schedulerName;
        // The scheduler is built last, after all four fields are set, because createScheduler
        // reads them.
        this.coroutineScheduler = createScheduler();
    }

    private final CoroutineScheduler createScheduler() {

        return new CoroutineScheduler(this.corePoolSize, this.maxPoolSize,
                this.idleWorkerKeepAlive, this.schedulerName);
    }

    /**
     * Plain dispatch with no blocking and no yield, routed through the default-argument helper.
     */
    @Override
    public void dispatch(CoroutineContext context, Runnable run) {

        // Mask 0x6: both flags take their default values
        CoroutineScheduler.dispatch$default(coroutineScheduler, run,
                false,
                false, 0x6, null);
    }

    /**
     * Yield variant: same scheduler, with only the yield flag raised.
     */
    @Override
    public void dispatchYield(CoroutineContext context, Runnable run) {

        // Mask 0x2: only the blocking flag takes its default value
        CoroutineScheduler.dispatch$default(coroutineScheduler, run, false,
                true, 0x2, null);
    }

    /**
     * Direct entry with caller-chosen flags; IoDispatcher uses it to put blocking work on the
     * shared scheduler.
     */
    public final void enqueueTask(Runnable run, boolean blocking, boolean yield) {
        this.coroutineScheduler.dispatch(run, blocking, yield);
    }
}
