package pickup;

import app.checkout.CheckoutTimesViewModel;

/** Key of CheckoutTimesViewModel's provider in the view-model component's map: its class name. */
public final class CheckoutTimesViewModelBindsKey {
    public static final String key = CheckoutTimesViewModel.class.getName();

    private CheckoutTimesViewModelBindsKey() {
    }
}
