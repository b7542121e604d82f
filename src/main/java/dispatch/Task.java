/*
 * Runnable base that carries a submission time and a blocking flag; the no-argument constructor
 * gives 0 and false.
 */
package dispatch;

public abstract class Task implements Runnable {

    public long submissionTime;

    public boolean blocking;

    public Task(long submissionTime, boolean blocking) {
        this.submissionTime = submissionTime;
        this.blocking = blocking;
    }

    public Task() {
        this(0, false);
    }
}
