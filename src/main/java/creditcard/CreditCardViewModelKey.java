package creditcard;

import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.CreditCardViewModel;

/** Key of CreditCardViewModel in an activity's set of view-model keys: its class name. */
public final class CreditCardViewModelKey {
    public static final String key = CreditCardViewModel.class.getName();

    private CreditCardViewModelKey() {
    }
}
