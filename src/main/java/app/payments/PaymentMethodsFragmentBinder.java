/*
 * Declares one callback that receives a ManagePaymentMethodsFragment to bind.
 */
package app.payments;

import com.seltatix.apps.stock.views.payments.ManagePaymentMethodsFragment;

public interface PaymentMethodsFragmentBinder {
   void bind(ManagePaymentMethodsFragment fragment);
}
