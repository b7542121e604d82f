package checkout;

import com.seltatix.apps.stock.views.order.checkout.CheckoutViewModel;

/** Key of CheckoutViewModel's provider in the view-model component's map: its class name. */
public final class CheckoutViewModelBindsKey {
    public static final String key = CheckoutViewModel.class.getName();

    private CheckoutViewModelBindsKey() {
    }
}
