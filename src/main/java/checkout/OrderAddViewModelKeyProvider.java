package checkout;

/** Marks OrderAddViewModel as a view model that the activity's factory creates. */
public final class OrderAddViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private OrderAddViewModelKeyProvider() {
    }
}
