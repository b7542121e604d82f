package resources;

import com.quavalor.texasroadhouse.R;

/**
 * Layout ids of the add-payment-method screens.
 */
public abstract class LayoutResources {
    public static final int stateItem = R.layout.item_billing_state;
}
