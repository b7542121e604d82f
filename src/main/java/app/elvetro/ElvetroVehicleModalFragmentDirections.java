/*
 * Builds the navigation action from the vehicle modal to checkout, carrying only the action id and
 * no arguments.
 */
package app.elvetro;

import com.quavalor.texasroadhouse.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public abstract class ElvetroVehicleModalFragmentDirections {
    public static NavDirections actionToNavCheckout() {
        return new ActionOnlyNavDirections(R.id.action_nav_elvetro_vehicle_modal_to_nav_checkout);
    }
}
