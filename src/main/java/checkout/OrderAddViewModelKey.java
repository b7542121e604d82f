package checkout;

import app.checkout.payment.OrderAddViewModel;

/** Key of OrderAddViewModel in an activity's set of view-model keys: its class name. */
public final class OrderAddViewModelKey {
    public static final String key = OrderAddViewModel.class.getName();

    private OrderAddViewModelKey() {
    }
}
