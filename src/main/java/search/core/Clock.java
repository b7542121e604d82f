/*
 * Supplies the current time in milliseconds since the epoch; SystemClock reads it from the system.
 */
package search.core;

public interface Clock {
    long currentTimeMillis();
}
