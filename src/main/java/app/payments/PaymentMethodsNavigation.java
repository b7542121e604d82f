package app.payments;

import com.quavalor.texasroadhouse.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/*
Directions from the manage payment methods screen to the dashboard order screen
 */
public abstract class PaymentMethodsNavigation {
    /**
     * Returns a new object on every call, built from the manage-payment-methods-to-dashboard-order
     * action id.
     */
    public static NavDirections toDashboardAction() {
        return new ActionOnlyNavDirections(R.id.action_nav_manage_payment_methods_to_nav_dashboard_order);
    }
}
