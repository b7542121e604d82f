package waitlistui;

/** Marks WaitlistJoinViewModel as a view model that the activity's factory creates. */
public final class JoinWaitlistViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private JoinWaitlistViewModelKeyProvider() {
    }
}
