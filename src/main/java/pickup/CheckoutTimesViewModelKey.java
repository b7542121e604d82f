package pickup;

import app.checkout.CheckoutTimesViewModel;

/** Key of CheckoutTimesViewModel in an activity's set of view-model keys: its class name. */
public final class CheckoutTimesViewModelKey {
    public static final String key = CheckoutTimesViewModel.class.getName();

    private CheckoutTimesViewModelKey() {
    }
}
