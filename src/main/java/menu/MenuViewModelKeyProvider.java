package menu;

/** Marks MenuViewModel as a view model that the activity's factory creates. */
public final class MenuViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private MenuViewModelKeyProvider() {
    }
}
