package pickup;

/** Marks CheckoutTimesViewModel as a view model that the activity's factory creates. */
public final class CheckoutTimesViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private CheckoutTimesViewModelKeyProvider() {
    }
}
