package app.di;

import app.payment.PaymentOrderService;
import errors.ErrorMapper;
import inject.Preconditions;
import inject.ProviderFactory;
import orders.api.OrderSubmitService;

public abstract class PaymentOrderServiceProvider implements ProviderFactory {

    /**
     * Built from the submit service and error mapper, which are passed unchanged. checkNotNull
     * rejects a null payment service.
     */
    public static PaymentOrderService providePaymentOrderService(OloModule oloModule, OrderSubmitService orderSubmitService, ErrorMapper errorMapper) {
        return Preconditions.checkNotNull(oloModule.provideOloRepository(orderSubmitService, errorMapper));
    }
}
