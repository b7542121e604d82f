package delivery;

import com.seltatix.apps.stock.views.order.delivery.DeliveryViewModel;

/** Key of DeliveryViewModel's provider in the view-model component's map: its class name. */
public final class DeliveryViewModelBindsKey {
    public static final String key = DeliveryViewModel.class.getName();

    private DeliveryViewModelBindsKey() {
    }
}
