package checkout;

/** Marks CheckoutViewModel as a view model that the activity's factory creates. */
public final class CheckoutViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private CheckoutViewModelKeyProvider() {
    }
}
