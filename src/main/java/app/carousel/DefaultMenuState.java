package app.carousel;

public final class DefaultMenuState extends MenuState {

    /**
     * Shared singleton. The private constructor makes INSTANCE the only one.
     */
    public static final DefaultMenuState INSTANCE = new DefaultMenuState();

    private DefaultMenuState() {
        super();
    }
}
