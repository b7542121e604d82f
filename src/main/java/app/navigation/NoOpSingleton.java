package app.navigation;

public final class NoOpSingleton extends VersionState {
    /**
     * The private constructor makes instance the only NoOpSingleton; it passes null to
     * VersionState.
     */
    private NoOpSingleton() {
        super(null);
    }

    public static final NoOpSingleton instance= new NoOpSingleton();
}
