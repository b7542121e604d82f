package app.carousel;

public final class NoOpMenuState extends MenuState {

    /**
     * Shared singleton. The private constructor means this is the only instance.
     */
    public static final NoOpMenuState INSTANCE = new NoOpMenuState();

    private NoOpMenuState() {
        super();
    }
}
