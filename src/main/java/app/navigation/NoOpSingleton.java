package app.navigation;

public final class NoOpSingleton extends VersionState {
    /**
     * The private constructor makes instance the only NoOpSingleton.
     */
    private NoOpSingleton() {
        super();
    }

    public static final NoOpSingleton instance= new NoOpSingleton();
}
