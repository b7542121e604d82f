package forcedupdate;

/** Key of ForcedUpdateViewModel in an activity's set of view-model keys: its class name. */
public final class ForcedUpdateViewModelKey {
    public static final String key = ForcedUpdateViewModel.class.getName();

    private ForcedUpdateViewModelKey() {
    }
}
