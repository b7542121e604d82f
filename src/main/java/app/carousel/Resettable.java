/*
 * Contract with a single method, release, that takes and returns nothing.
 */
package app.carousel;

public interface Resettable {

    void release();
}
