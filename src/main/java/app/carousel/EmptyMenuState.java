package app.carousel;

public final class EmptyMenuState extends MenuState {

    /**
     * Shared singleton. The private constructor prevents other instances.
     */
    public static final EmptyMenuState INSTANCE = new EmptyMenuState();

    private EmptyMenuState() {
        super();
    }
}
