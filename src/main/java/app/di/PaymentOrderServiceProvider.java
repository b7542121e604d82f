/*
 * Combines an OrderSubmitService and an ErrorMapper into a PaymentOrderService through
 * OloModule.provideOloRepository; a null result from the module throws NullPointerException rather
 * than being returned.
 */
package app.di;

import app.payment.PaymentOrderService;
import errors.ErrorMapper;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import orders.api.OrderSubmitService;

public abstract class PaymentOrderServiceProvider implements Factory {

    public static PaymentOrderService providePaymentOrderService(OloModule oloModule, OrderSubmitService orderSubmitService, ErrorMapper errorMapper) {
        return Preconditions.checkNotNull(oloModule.provideOloRepository(orderSubmitService, errorMapper));
    }
}
