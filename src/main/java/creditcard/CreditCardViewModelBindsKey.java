package creditcard;

import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.CreditCardViewModel;

/** Key of CreditCardViewModel's provider in the view-model component's map: its class name. */
public final class CreditCardViewModelBindsKey {
    public static final String key = CreditCardViewModel.class.getName();

    private CreditCardViewModelBindsKey() {
    }
}
