/*
 * Singleton navigation event with no data; its private constructor passes null upward.
 */
package app.dashboard3;

public final class CloseDestination extends NavigationEvent {

    public static final CloseDestination INSTANCE = new CloseDestination();

    private CloseDestination() {
        super(null);
    }
}
