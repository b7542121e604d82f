package resources;

import com.quavalor.texasroadhouse.R;

/**
 * Array resource ids of the add-payment-method screens.
 */
public abstract class ArrayResources {
    public static final int states = R.array.billing_states;
}
