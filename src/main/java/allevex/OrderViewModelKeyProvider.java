package allevex;

/** Marks OrderViewModel as a view model that the activity's factory creates. */
public final class OrderViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private OrderViewModelKeyProvider() {
    }
}
