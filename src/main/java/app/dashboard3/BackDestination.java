/*
 * Singleton navigation event carrying no data; its constructor passes null upward.
 */
package app.dashboard3;

public final class BackDestination extends NavigationEvent {
    public static final BackDestination INSTANCE = new BackDestination();
    private BackDestination() { super(null); }
}
