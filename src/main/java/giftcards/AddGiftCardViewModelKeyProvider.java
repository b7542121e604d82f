package giftcards;

/** Marks AddGiftCardViewModel as a view model that the activity's factory creates. */
public final class AddGiftCardViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private AddGiftCardViewModelKeyProvider() {
    }
}
