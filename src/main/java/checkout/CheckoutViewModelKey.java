package checkout;

import com.seltatix.apps.stock.views.order.checkout.CheckoutViewModel;

/** Key of CheckoutViewModel in an activity's set of view-model keys: its class name. */
public final class CheckoutViewModelKey {
    public static final String key = CheckoutViewModel.class.getName();

    private CheckoutViewModelKey() {
    }
}
