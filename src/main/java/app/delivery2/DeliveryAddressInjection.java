/*
 * Assigns an AutoCompleteViewFactory directly into a DeliveryAddressSearchFragment's field, so the
 * dependency is supplied from outside the fragment.
 */
package app.delivery2;

import com.seltatix.apps.stock.views.order.delivery.DeliveryAddressSearchFragment;

import places.AutoCompleteViewFactory;

public abstract class DeliveryAddressInjection {

    public static void injectDependency(DeliveryAddressSearchFragment deliveryAddresFragment, AutoCompleteViewFactory autoCompleteViewFactory) {
        deliveryAddresFragment.autoCompleteViewFactory = autoCompleteViewFactory;
    }
}
