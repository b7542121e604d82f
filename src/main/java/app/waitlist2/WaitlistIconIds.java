/*
 * Four fixed int constants named for waitlist status icons; their values are consecutive.
 */
package app.waitlist2;

public abstract class WaitlistIconIds {
    public static final int waitingIcon = 2131231066;
    public static final int closerIcon = 2131231067;
    public static final int checkedInIcon = 2131231068;
    public static final int readyIcon = 2131231069;
}
