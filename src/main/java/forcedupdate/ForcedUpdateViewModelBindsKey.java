package forcedupdate;

/** Key of ForcedUpdateViewModel's provider in the view-model component's map: its class name. */
public final class ForcedUpdateViewModelBindsKey {
    public static final String key = ForcedUpdateViewModel.class.getName();

    private ForcedUpdateViewModelBindsKey() {
    }
}
