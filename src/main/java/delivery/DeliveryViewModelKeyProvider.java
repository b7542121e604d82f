package delivery;

/** Marks DeliveryViewModel as a view model that the activity's factory creates. */
public final class DeliveryViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private DeliveryViewModelKeyProvider() {
    }
}
