/*
 * Payment view model whose repository is a single PaymentMethodsService, created with each
 * instance and reused after that.
 */
package app.providers;

import account.Repository;

import payment.card.PaymentViewModel;

public final class StateHandler extends PaymentViewModel {
    private final Repository delegate = new PaymentMethodsService();

    @Override
    protected Repository getRepository() {
        return delegate;
    }
}
