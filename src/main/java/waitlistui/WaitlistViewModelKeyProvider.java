package waitlistui;

/** Marks WaitlistViewModel as a view model that the activity's factory creates. */
public final class WaitlistViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private WaitlistViewModelKeyProvider() {
    }
}
