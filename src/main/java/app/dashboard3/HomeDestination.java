/*
 * Singleton navigation event with no data; its constructor passes null upward.
 */
package app.dashboard3;

public final class HomeDestination extends NavigationEvent {
    public static final HomeDestination INSTANCE = new HomeDestination();
    private HomeDestination() { super(null); }
}
