package productoptions;

/** Marks ProductModifierViewModel as a view model that the activity's factory creates. */
public final class ProductModifierViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private ProductModifierViewModelKeyProvider() {
    }
}
