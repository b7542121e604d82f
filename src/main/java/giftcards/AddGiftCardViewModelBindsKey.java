package giftcards;

import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardViewModel;

/** Key of AddGiftCardViewModel's provider in the view-model component's map: its class name. */
public final class AddGiftCardViewModelBindsKey {
    public static final String key = AddGiftCardViewModel.class.getName();

    private AddGiftCardViewModelBindsKey() {
    }
}
