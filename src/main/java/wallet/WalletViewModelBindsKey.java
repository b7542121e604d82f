package wallet;

import com.seltatix.apps.stock.views.wallet.WalletViewModel;

/** Key of WalletViewModel's provider in the view-model component's map: its class name. */
public final class WalletViewModelBindsKey {
    public static final String key = WalletViewModel.class.getName();

    private WalletViewModelBindsKey() {
    }
}
