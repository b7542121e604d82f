package storedetail;

/** Marks StoreDetailViewModel as a view model that the activity's factory creates. */
public final class StoreDetailViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private StoreDetailViewModelKeyProvider() {
    }
}
