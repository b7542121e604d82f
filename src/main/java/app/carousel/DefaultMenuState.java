package app.carousel;

public final class DefaultMenuState extends BaseOrderFragment {

    /**
     * Shared singleton. The private constructor passes null to BaseOrderFragment, so INSTANCE is
     * the only one.
     */
    public static final DefaultMenuState INSTANCE = new DefaultMenuState();

    private DefaultMenuState() {
        super();
    }
}
