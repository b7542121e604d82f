package dispatch;

/**
 * The no-argument form uses submission time 0 and non-blocking.
 */
public abstract class Task2 implements Runnable {

    public long submissionTime;

    public boolean blocking;

    public Task2(long submissionTime, boolean blocking) {
        this.submissionTime = submissionTime;
        this.blocking = blocking;
    }

    public Task2() {
        this(0, false);
    }
}
