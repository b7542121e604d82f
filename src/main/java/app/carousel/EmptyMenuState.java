package app.carousel;

public final class EmptyMenuState extends BaseOrderFragment {

    /**
     * Shared singleton. The private constructor passes null to BaseOrderFragment and prevents
     * other instances.
     */
    public static final EmptyMenuState INSTANCE = new EmptyMenuState();

    private EmptyMenuState() {
        super();
    }
}
