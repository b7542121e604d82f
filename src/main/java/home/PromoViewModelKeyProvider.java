package home;

/** Marks PromoViewModel as a view model that the activity's factory creates. */
public final class PromoViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private PromoViewModelKeyProvider() {
    }
}
