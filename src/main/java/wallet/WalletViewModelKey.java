package wallet;

import com.seltatix.apps.stock.views.wallet.WalletViewModel;

/** Key of WalletViewModel in an activity's set of view-model keys: its class name. */
public final class WalletViewModelKey {
    public static final String key = WalletViewModel.class.getName();

    private WalletViewModelKey() {
    }
}
