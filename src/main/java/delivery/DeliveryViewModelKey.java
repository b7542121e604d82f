package delivery;

import com.seltatix.apps.stock.views.order.delivery.DeliveryViewModel;

/** Key of DeliveryViewModel in an activity's set of view-model keys: its class name. */
public final class DeliveryViewModelKey {
    public static final String key = DeliveryViewModel.class.getName();

    private DeliveryViewModelKey() {
    }
}
