package creditcardinjection;

import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardActivity;

/** Injects AddCreditCardActivity; the activity component implements it. */
public interface AddCreditCardComponent {
    void injectAddCreditCardActivity(AddCreditCardActivity activity);
}
