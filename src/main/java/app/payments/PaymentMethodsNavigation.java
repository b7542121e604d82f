package app.payments;

import com.quavalor.texasroadhouse.R;

import g1.a_2;
import g1.e1_2;

/*
Directions from the manage payment methods screen to the dashboard order screen
 */
public abstract class PaymentMethodsNavigation {
    /**
     * Returns a new object on every call, built from the manage-payment-methods-to-dashboard-order
     * action id.
     */
    public static e1_2 toDashboardAction() {
        return new a_2(R.id.action_nav_manage_payment_methods_to_nav_dashboard_order);
    }
}
