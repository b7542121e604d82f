package allevex;

import app.allevex.OrderViewModel;

/** Key of OrderViewModel in an activity's set of view-model keys: its class name. */
public final class OrderViewModelKey {
    public static final String key = OrderViewModel.class.getName();

    private OrderViewModelKey() {
    }
}
