package creditcard;

/** Marks CreditCardViewModel as a view model that the activity's factory creates. */
public final class CreditCardViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private CreditCardViewModelKeyProvider() {
    }
}
