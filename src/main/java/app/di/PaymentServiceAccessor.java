package app.di;

import android.content.Context;

import app.auth.NetworkErrorMapper;
import entry.EntryPointLookup;
import entry.EntryPointMarker;

public abstract class PaymentServiceAccessor implements EntryPointMarker {
    /**
     * The result is cast to NetworkErrorMapper, not to a payment type; any other runtime type
     * throws ClassCastException.
     */
    public static NetworkErrorMapper getPaymentService(ServiceComponent serviceComponent, Context applicationContext) {
        return (NetworkErrorMapper) EntryPointLookup.get(serviceComponent.paymentService(applicationContext));
    }
}
