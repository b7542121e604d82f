package menu;

/** Key of MenuViewModel in an activity's set of view-model keys: its class name. */
public final class MenuViewModelKey {
    public static final String key = MenuViewModel.class.getName();

    private MenuViewModelKey() {
    }
}
