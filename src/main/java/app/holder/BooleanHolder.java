package app.holder;

/**
 * Holds one Boolean value, null included.
 */
public final class BooleanHolder {
    private final Boolean value;

    public BooleanHolder(Boolean value) {
        this.value = value;
    }
}
