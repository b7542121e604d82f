package app.delivery2;

import com.seltatix.apps.stock.views.order.delivery.DeliveryAddressSearchFragment;

import places.NetworkClient;

public abstract class DeliveryAddressInjection {

    /**
     * Writes the fragment's field directly, so it must stay publicly accessible.
     */
    public static void injectDependency(DeliveryAddressSearchFragment deliveryAddresFragment, NetworkClient networkClient) {
        deliveryAddresFragment.autoCompleteViewFactory = networkClient;
    }
}
