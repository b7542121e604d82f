package allevex;

import app.allevex.OrderViewModel;

/** Key of OrderViewModel's provider in the view-model component's map: its class name. */
public final class OrderViewModelBindsKey {
    public static final String key = OrderViewModel.class.getName();

    private OrderViewModelBindsKey() {
    }
}
