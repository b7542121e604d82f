package forcedupdate;

/** Marks ForcedUpdateViewModel as a view model that the activity's factory creates. */
public final class ForcedUpdateViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private ForcedUpdateViewModelKeyProvider() {
    }
}
