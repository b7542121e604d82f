/*
 * Two fixed int constants named for waitlist layouts.
 */
package app.waitlist2;

public abstract class WaitlistLayoutIds {
    public static final int waitlistLayoutMain = 2131099693;
    public static final int waitlistLayoutDetail = 2131100841;
}
