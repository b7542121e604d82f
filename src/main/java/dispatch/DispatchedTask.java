/*
 * Task that wraps a plain Runnable: run hands off to it, and toString shows it together with its
 * submission time and blocking flag.
 */
package dispatch;

import rj.q0_2;

final  class DispatchedTask extends Task {

    public final Runnable block;

    public DispatchedTask(Runnable block,
                          long submissionTime,
                          boolean blocking) {
        super(submissionTime, blocking);

        this.block = block;
    }

    @Override
    public void run() {

         block.run();
    }

    @Override
    public String toString() {
        // Builds Task[...@..., submissionTime, flag] from the q0_2 and j_2 helpers.
        return "Task[" + q0_2.a(block) + "@" + q0_2.b(block) + ", " +
                (submissionTime + ", " + j_2.a(blocking) + "]");
    }

}
