/*
 * Two fixed int constants, idOne and idTwo, with consecutive values.
 */
package app.waitlist2;

public abstract class WaitlistIdConstants {
    public static final int idOne = 2131166178;
    public static final int idTwo = 2131166179;
}
