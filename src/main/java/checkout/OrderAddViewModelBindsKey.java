package checkout;

import app.checkout.payment.OrderAddViewModel;

/** Key of OrderAddViewModel's provider in the view-model component's map: its class name. */
public final class OrderAddViewModelBindsKey {
    public static final String key = OrderAddViewModel.class.getName();

    private OrderAddViewModelBindsKey() {
    }
}
