package app.carousel;

public final class NoOpMenuState extends MenuState {

    /**
     * Shared singleton. The private constructor means this is the only instance, built with a null
     * argument to MenuState.
     */
    public static final NoOpMenuState INSTANCE = new NoOpMenuState();

    private NoOpMenuState() {
        super();
    }
}
