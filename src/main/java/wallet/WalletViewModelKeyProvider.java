package wallet;

/** Marks WalletViewModel as a view model that the activity's factory creates. */
public final class WalletViewModelKeyProvider {
    public static boolean provide() {
        return true;
    }

    private WalletViewModelKeyProvider() {
    }
}
