/*
 * Clock backed by System.currentTimeMillis, which follows the device clock and can jump when that
 * clock is changed.
 */
package search.core;

public final class SystemClock implements Clock {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
