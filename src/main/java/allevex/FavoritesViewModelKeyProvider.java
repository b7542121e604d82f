package allevex;

/** Marks FavoritesViewModel as a view model that the activity's factory creates. */
public final class FavoritesViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private FavoritesViewModelKeyProvider() {
    }
}
