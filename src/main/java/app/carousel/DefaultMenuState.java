package app.carousel;

public final class DefaultMenuState extends MenuState {

    /**
     * Shared singleton. The private constructor passes null to MenuState, so INSTANCE is
     * the only one.
     */
    public static final DefaultMenuState INSTANCE = new DefaultMenuState();

    private DefaultMenuState() {
        super();
    }
}
