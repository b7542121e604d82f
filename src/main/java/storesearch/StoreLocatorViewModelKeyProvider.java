package storesearch;

/** Marks StoreLocatorViewModel as a view model that the activity's factory creates. */
public final class StoreLocatorViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private StoreLocatorViewModelKeyProvider() {
    }
}
