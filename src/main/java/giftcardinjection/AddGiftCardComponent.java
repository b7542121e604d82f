package giftcardinjection;

import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardActivity;

/** Injects AddGiftCardActivity; the activity component implements it. */
public interface AddGiftCardComponent {
    void injectAddGiftCardActivity(AddGiftCardActivity activity);
}
