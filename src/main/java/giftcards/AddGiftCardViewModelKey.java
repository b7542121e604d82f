package giftcards;

import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardViewModel;

/** Key of AddGiftCardViewModel in an activity's set of view-model keys: its class name. */
public final class AddGiftCardViewModelKey {
    public static final String key = AddGiftCardViewModel.class.getName();

    private AddGiftCardViewModelKey() {
    }
}
