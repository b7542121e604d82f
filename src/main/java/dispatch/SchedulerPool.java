/*
 * Subclass of o_2 that only passes false to the parent constructor.
 */
package dispatch;

import wj.o_2;

public final class SchedulerPool extends o_2 {

    public SchedulerPool() {
        super(false);
    }
}
