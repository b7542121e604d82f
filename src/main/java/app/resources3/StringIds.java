package app.resources3;

/**
 * Assigned in a static block, so this is not a compile-time constant.
 */
public abstract class StringIds {
    public static final int stringId;

    static {
        stringId = 2132018354;
    }

    // The name the store information card reads this id under; set after the static block.
    public static final int addressFormat = stringId;
}
