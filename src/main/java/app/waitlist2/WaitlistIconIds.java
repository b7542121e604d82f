package app.waitlist2;

/**
 * These are compile-time constants, so callers inline them; changing one means recompiling every
 * user.
 */
public abstract class WaitlistIconIds {
    public static final int iconOne = 2131231066;
    public static final int iconTwo = 2131231067;
    public static final int iconThree = 2131231068;
    public static final int iconFour = 2131231069;
}
